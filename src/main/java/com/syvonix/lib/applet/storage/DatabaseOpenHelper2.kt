/*
 * Handles every schema upgrade, whatever the old and new version numbers, by passing the database,
 * the FinAppletDao and ReportEventDao classes and a listener to SchemaUpdater. The listener lets
 * SchemaUpdater drop or create all DaoMaster tables with the IF EXISTS or IF NOT EXISTS flag it
 * passes in.
 */
package com.syvonix.lib.applet.storage

import android.content.Context
import com.syvonix.lib.applet.db.entity.DaoMaster
import com.syvonix.lib.applet.db.entity.FinAppletDao
import com.syvonix.lib.applet.db.entity.ReportEventDao
import org.greenrobot.greendao.database.Database

class DatabaseOpenHelper2(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        val events = arrayOf(FinAppletDao::class.java, ReportEventDao::class.java)
        SchemaUpdater.update(db, SchemaHelper(), *events)
    }

    private class SchemaHelper internal constructor() : SchemaUpdater.SchemaListener {

        override fun dropTables(db: Database?, ifExists: Boolean) {
            DaoMaster.dropAllTables(db, ifExists)
        }

        override fun createTables(db: Database?, ifNotExists: Boolean) {
            DaoMaster.createAllTables(db, ifNotExists)
        }
    }
}
