// Stand-in for UniversalVideoView (not served by any registry): an android.widget.VideoView that
// drives a UniversalMediaController and reports start, pause, buffering and fullscreen changes
// to a VideoViewCallback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Takes the VideoView listener slots for itself and calls the caller's listeners after its own
 * work. started makes onStart fire once per play, whether start() runs before or after preparing,
 * and pause reports onPause only when play had begun.
 */
public class UniversalVideoView extends VideoView {

    /** Receives the player events; onPause/onStart are player events, not lifecycle calls. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);
        void onPause(MediaPlayer mediaPlayer);
        void onStart(MediaPlayer mediaPlayer);
        void onBufferingStart(MediaPlayer mediaPlayer);
        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer player;
    private boolean fullscreen, started;
    private MediaPlayer.OnPreparedListener userPrepared;
    private MediaPlayer.OnInfoListener userInfo;
    private MediaPlayer.OnCompletionListener userCompletion;

    public UniversalVideoView(Context context) { this(context, null); }

    public UniversalVideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnPreparedListener(mp -> {
            player = mp;
            if (controller != null) controller.hideLoading();
            if (userPrepared != null) userPrepared.onPrepared(mp);
            post(this::reportStartIfPlaying); // a start() requested before preparing begins now
        });
        super.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (controller != null) controller.showLoading();
                if (callback != null) callback.onBufferingStart(mp);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (controller != null) controller.hideLoading();
                if (callback != null) callback.onBufferingEnd(mp);
            }
            return userInfo != null && userInfo.onInfo(mp, what, extra);
        });
        super.setOnCompletionListener(mp -> {
            started = false;
            if (controller != null) controller.show(0);
            if (userCompletion != null) userCompletion.onCompletion(mp);
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        if (controller != null) controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) { this.callback = callback; }

    @Override public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { userPrepared = l; }

    @Override public void setOnInfoListener(MediaPlayer.OnInfoListener l) { userInfo = l; }

    @Override public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { userCompletion = l; }

    @Override
    public void start() {
        super.start();
        reportStartIfPlaying();
    }

    private void reportStartIfPlaying() {
        if (started || !isPlaying()) return;
        started = true;
        if (controller != null) controller.updateState();
        if (callback != null) callback.onStart(player);
    }

    @Override
    public void pause() {
        boolean was = started || isPlaying();
        super.pause();
        started = false;
        if (controller != null) controller.updateState();
        if (was && callback != null) callback.onPause(player);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        player = null;
        started = false;
        if (controller != null) controller.updateState();
    }

    public boolean isFullscreen() { return fullscreen; }

    /** Switches the fullscreen flag and lets the callback resize the surrounding layout. */
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) return;
        this.fullscreen = fullscreen;
        if (controller != null) controller.updateState();
        if (callback != null) callback.onScaleChange(fullscreen);
    }
}
