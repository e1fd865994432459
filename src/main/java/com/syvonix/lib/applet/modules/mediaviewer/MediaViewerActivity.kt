/*
 * Previews a list of images and videos passed as a serializable extra, starting at the given
 * index, with previous and next buttons to step through it. onCreate finishes at once when the
 * list is missing or empty, and clamps the start index into range. show is the one place that
 * moves index and swaps between the image view and the video view, stopping playback when it
 * leaves a video.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.syvonix.lib.applet.R
import java.io.File

/**
 * 图片与视频预览：显示列表中的一项，左右按钮切换
 */
class MediaViewerActivity : Activity() {

    private lateinit var items: List<MediaViewerData>
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_media_viewer)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        items = (intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<MediaViewerData>).orEmpty()
        if (items.isEmpty()) {
            finish()
            return
        }
        // Clamps an out-of-range index: with 3 items, -2 becomes 0 and 7 becomes 2.
        index = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, items.size - 1)
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        // show ignores positions outside the list, so previous on the first item and next on the
        // last do nothing.
        findViewById<View>(R.id.tvMediaPrevious).setOnClickListener { show(index - 1) }
        findViewById<View>(R.id.tvMediaNext).setOnClickListener { show(index + 1) }
        show(index)
    }

    private fun show(position: Int) {
        if (position !in items.indices) return
        index = position
        val item = items[position]
        val uri = if (item.url.contains("://")) Uri.parse(item.url) else Uri.fromFile(File(item.url))
        val imageView = findViewById<ImageView>(R.id.ivMedia)
        val videoView = findViewById<VideoView>(R.id.vvMedia)
        // The counter is 1-based, so position 0 of 5 items reads "1/5".
        findViewById<TextView>(R.id.tvMediaIndex).text = "${position + 1}/${items.size}"
        // Only type 2 plays as a video; every other type, including unknown ones, is shown as an
        // image.
        if (item.type == TYPE_VIDEO) {
            imageView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            videoView.setVideoURI(uri)
            videoView.start()
        } else {
            videoView.stopPlayback()
            videoView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.setImageURI(uri)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses a playing video when the screen leaves the foreground; nothing here restarts it
        // on resume.
        findViewById<VideoView>(R.id.vvMedia)?.pause()
    }

    companion object {
        const val EXTRA_DATA = "mediaViewerData"
        const val EXTRA_INDEX = "index"
        const val EXTRA_TITLE = "title"
        const val EXTRA_STORE_DIR = "storeDir"
        private const val TYPE_VIDEO = 2

        /**
         * Shows data from index on; title, when given, is the screen's title. storeDir is the
         * applet's store directory.
         */
        fun start(activity: Activity, data: ArrayList<MediaViewerData>, index: Int, title: String?, storeDir: String) {
            activity.startActivity(
                Intent(activity, MediaViewerActivity::class.java)
                    .putExtra(EXTRA_DATA, data)
                    .putExtra(EXTRA_INDEX, index)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_STORE_DIR, storeDir)
            )
        }
    }
}
