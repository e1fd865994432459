/*
 * Opens the greenDAO database "finapplet_db" in init and keeps its session. Before init,
 * getSession returns null and clearAll does nothing.
 */
package com.syvonix.lib.applet.storage

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.DaoMaster
import com.syvonix.lib.applet.db.entity.DaoSession

object DatabaseManager {
    private var session: DaoSession? = null

    fun init(context: Context) {

        // DevOpenHelper drops and recreates all tables on a schema upgrade; otherwise upgrades go
        // through DatabaseOpenHelper2.
        val openHelper = if (FinAppClient.finAppConfig?.isDebugMode == true) {
            DaoMaster.DevOpenHelper(context, "finapplet_db")
        } else {
            DatabaseOpenHelper2(context, "finapplet_db")
        }
        val database = openHelper.writableDb
        DaoMaster.createAllTables(database, true)
        session = DaoMaster(database).newSession()
    }

    fun getSession(): DaoSession? {
        return session
    }

    fun clearAll(){
        session?.finAppletDao?.deleteAll()
        session?.reportEventDao?.deleteAll()
    }
}
