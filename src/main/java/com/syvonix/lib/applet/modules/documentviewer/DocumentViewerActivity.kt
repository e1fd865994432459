/*
 * Reads a file path and a title from the extras that start puts. Shows the title, or the file name
 * when the title is blank, and then the content: the text itself for small files with a text
 * extension, otherwise the name and size in bytes.
 */
package com.syvonix.lib.applet.modules.documentviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.syvonix.lib.applet.R
import java.io.File

/**
 * 文档查看：显示文本文件的内容；其他类型显示文件名与大小
 */
class DocumentViewerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_document_viewer)
        val file = File(intent.getStringExtra(EXTRA_FILE_PATH).orEmpty())
        val title = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.tvDocumentTitle).text = if (title.isNullOrBlank()) file.name else title
        // The extension is lowercased before the set lookup, so "NOTES.TXT" counts as text like
        // "notes.txt".
        val extension = file.extension.lowercase()
        findViewById<TextView>(R.id.tvDocumentContent).text = when {
            // A path that is not an existing regular file, such as a missing file or a directory,
            // shows no content at all.
            !file.isFile -> ""
            // Only files up to MAX_TEXT_BYTES (1024 * 1024 = 1048576 bytes) are read whole, so a 2
            // MB .log file falls through to the name and size line.
            extension in TEXT_EXTENSIONS && file.length() <= MAX_TEXT_BYTES -> file.readText()
            else -> "${file.name} (${file.length()} B)"
        }
    }

    companion object {
        private const val EXTRA_FILE_PATH = "filePath"
        private const val EXTRA_TITLE = "title"
        private const val MAX_TEXT_BYTES = 1024 * 1024
        private val TEXT_EXTENSIONS = setOf("txt", "json", "csv", "log", "md", "xml", "html")

        fun start(context: Context, filePath: String, title: String) {
            val intent = Intent(context, DocumentViewerActivity::class.java)
                .putExtra(EXTRA_FILE_PATH, filePath)
                .putExtra(EXTRA_TITLE, title)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
