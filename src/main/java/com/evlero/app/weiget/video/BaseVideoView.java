/*
 * Declares the playback contract for video views drawn on a TextureView: controls, position and
 * size queries, a source path, and integer codes for states and fill modes. Implementations such
 * as IJKVideoView report the state reached through getCurrentState and the last requested state
 * through getTargetState. The retry budget and prepare timeout are shared as constants.
 */
package com.evlero.app.weiget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public abstract class BaseVideoView extends TextureView {

    /**
     * Fill modes passed to setScreenType; IJKVideoView's onMeasure fits the whole video for AUTO,
     * or matches the view's width or height for the other two.
     */
    public static final int SCREEN_FILL_AUTO = 0;
    public static final int SCREEN_FILL_WIDTH = 1;
    public static final int SCREEN_FILL_HEIGHT = 2;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPED = 5;
    public static final int STATE_PLAYBACK_COMPLETED = 6;

    /**
     * Extra prepare attempts allowed after the first failure or timeout; with 3, one path gets up
     * to four attempts.
     */
    protected static final int MAX_RETRY_COUNT = 3;

    /**
     * Prepare timeout in milliseconds (five seconds).
     */
    protected static final long PREPARING_TIME_OUT = 5000L;

    public BaseVideoView(@NonNull Context context) {
        super(context);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract long getCurrentPosition();

    public abstract int getCurrentState();

    public abstract long getDuration();

    public abstract String getPath();

    public abstract int getTargetState();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void release();

    /**
     * Position in milliseconds, the same unit getCurrentPosition and getDuration return.
     */
    public abstract void seekTo(long msec);

    public abstract void setOnVideoStateListener(OnPlayStatusListener onVideoInfoListener);

    public abstract void setPath(String path);

    public abstract void setPath(String path, HashMap<String, String> headers);

    public abstract void setScreenType(int screenType);

    public abstract void setSpeed(float speed);

    public abstract void start();

    public abstract void stop();

}
