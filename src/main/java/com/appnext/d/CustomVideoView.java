/*
 * Extends the platform VideoView so callers can watch playback changes. After start() or pause()
 * has done the normal VideoView work, one optional PlaybackListener, set through
 * setPlaybackListener, is told of the change. Only calls that go through these two overrides are
 * reported.
 */
package com.appnext.d;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.VideoView;

public final class CustomVideoView extends VideoView {

    /**
     * Receives the play and pause callbacks. It is null until setPlaybackListener runs, and each
     * callback is skipped while it stays null.
     */
    private PlaybackListener listener;

    public CustomVideoView(final Context context) {
        super(context);
    }

    public CustomVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces any earlier listener. Passing null stops further callbacks.
     */
    public final void setPlaybackListener(final PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void pause() {
        super.pause();

        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public final void start() {
        super.start();

        if (listener != null) {
            listener.onPlay();
        }
    }

    public interface PlaybackListener {
        void onPlay();
        void onPause();
    }

}
