// Stand-in for UniversalVideoView (not served by any registry): the overlay controller, a
// FrameLayout with a loading spinner and a bottom bar (play/pause, time, fullscreen) that
// show/hide/reset/showLoading switch visibly.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Built in code; while the bar shows, ticker refreshes it from the video view every second and
 * hider hides it after the timeout, and hide cancels both.
 */
public class UniversalMediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    private final LinearLayout bar;
    private final TextView playButton, timeText, fullscreenButton;
    private final ProgressBar loading;
    private UniversalVideoView videoView;
    private boolean showing;
    private final Runnable hider = this::hide;
    private final Runnable ticker = new Runnable() {
        @Override public void run() {
            updateState();
            if (showing) postDelayed(this, 1000);
        }
    };

    public UniversalMediaController(Context context) { this(context, null); }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0x99000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = label(context, "▶");
        timeText = label(context, "00:00 / 00:00");
        fullscreenButton = label(context, "[ ]");
        bar.addView(playButton);
        bar.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(fullscreenButton);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton.setOnClickListener(v -> {
            if (videoView == null) return;
            if (videoView.isPlaying()) videoView.pause(); else videoView.start();
            show();
        });
        fullscreenButton.setOnClickListener(v -> {
            if (videoView != null) videoView.setFullscreen(!videoView.isFullscreen());
            show();
        });
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        updateState();
    }

    /** Tapping the video area toggles the bar. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showing) hide(); else show();
        }
        return true;
    }

    public void show() { show(DEFAULT_TIMEOUT); }

    /** Shows the bar; a timeout of 0 keeps it up until hide(). */
    public void show(int timeout) {
        showing = true;
        bar.setVisibility(VISIBLE);
        removeCallbacks(hider);
        removeCallbacks(ticker);
        post(ticker);
        if (timeout > 0) postDelayed(hider, timeout);
    }

    public void hide() {
        showing = false;
        bar.setVisibility(GONE);
        removeCallbacks(hider);
        removeCallbacks(ticker);
    }

    public boolean isShowing() { return showing; }

    public void showLoading() { loading.setVisibility(VISIBLE); }

    public void hideLoading() { loading.setVisibility(GONE); }

    public boolean isLoading() { return loading.getVisibility() == VISIBLE; }

    /** Back to the initial look: no spinner, zero time, play symbol. */
    public void reset() {
        hideLoading();
        timeText.setText("00:00 / 00:00");
        playButton.setText("▶");
    }

    void updateState() {
        if (videoView == null) return;
        playButton.setText(videoView.isPlaying() ? "❚❚" : "▶");
        fullscreenButton.setText(videoView.isFullscreen() ? "] [" : "[ ]");
        int duration = videoView.getDuration(); // -1 until prepared
        // The time text stays as it is until the duration is positive; for example, 83500 ms of
        // 200000 shows as 01:23 / 03:20.
        if (duration > 0) timeText.setText(time(videoView.getCurrentPosition()) + " / " + time(duration));
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
