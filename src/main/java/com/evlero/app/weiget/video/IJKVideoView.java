/*
 * Plays a path through an IjkMediaPlayer drawn on this TextureView, keeping both the state reached
 * and the state last requested. setPath resets the retry budget and calls prepare, which drops any
 * old player, configures a new one, starts asynchronous preparation and a five-second timeout;
 * with no Surface yet it waits until onSurfaceTextureAvailable calls prepare again. Player errors,
 * exceptions while preparing and timeouts each spend one retry and prepare again, and once the
 * budget is used up the listener gets onError or onTimeout. A prepared player is paused, moved to
 * the start position and given the speed, and only start() makes it play; onMeasure keeps the
 * video's aspect ratio under the chosen fill mode.
 */
package com.evlero.app.weiget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.startup.AppState;

public class IJKVideoView extends BaseVideoView {

    private static final String TAG = "IJKVideoView";

    private String path;
    /**
     * Optional request headers for http sources; copied into a new map per prepare, never written
     * to.
     */
    private HashMap<String, String> headers;

    /**
     * The single pending prepare timeout; replacing or clearing it makes an already posted timeout
     * check do nothing.
     */
    private Timer timeOutTimer;
    private IjkMediaPlayer mediaPlayer;
    /**
     * Wraps the current SurfaceTexture; null before the texture is available and after it is
     * destroyed.
     */
    private Surface mSurface;

    /**
     * Taken from the player's size-changed callback; they stay 0 until then, which sends onMeasure
     * to the default measuring.
     */
    private int videoWidth, videoHeight;
    private int screenType = SCREEN_FILL_AUTO;
    private int mCurrentState = STATE_IDLE;
    /**
     * Records the last requested action even when the player could not carry it out, such as
     * start() during preparation.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * Remaining retries for the current path; counted down by errors, exceptions and timeouts, and
     * refilled only by setPath.
     */
    private int retryCount = MAX_RETRY_COUNT;
    private float speed = 1.0f;
    /**
     * Where playback of the next prepared player starts, in ms; 0 means from the beginning.
     */
    private long startPosition;

    private OnPlayStatusListener onVideoInfoListener;

    private final IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            // A prepared callback while the view is idle or in error is refused: the current
            // player is released with the target state kept, and onError is reported.
            if (mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR) {
                release(false);
                if (onVideoInfoListener != null) onVideoInfoListener.onError(IJKVideoView.this);
                return;
            }
            mCurrentState = STATE_PREPARED;
            // The new player is held paused; mTargetState is not consulted here, so playing needs
            // a later start() call.
            mp.pause();
            // startPosition is never cleared, so every later prepare of this view seeks to it
            // again.
            if (startPosition > 0) mediaPlayer.seekTo(startPosition);
            mediaPlayer.setSpeed(speed);
            if (onVideoInfoListener != null) onVideoInfoListener.onPrepared(IJKVideoView.this);
        }
    };

    private final IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // With no retries left both states become ERROR; otherwise one retry is spent and a
            // fresh player is built.
            if (retryCount == 0) {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                if (onVideoInfoListener != null) onVideoInfoListener.onError(IJKVideoView.this);
            } else {
                retryCount--;
                prepare();
            }
            // Reports the error to the player as handled.
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (onVideoInfoListener != null)
                        onVideoInfoListener.onBufferStart(IJKVideoView.this);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (onVideoInfoListener != null && extra == 0)
                        onVideoInfoListener.onBufferEnd(IJKVideoView.this);
                    break;
                // Any of these three codes reports onSeekEnd, so one seek can produce one call per
                // code that arrives.
                case IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_AUDIO_SEEK_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE:
                    if (onVideoInfoListener != null) onVideoInfoListener.onSeekEnd(IJKVideoView.this);
                    break;
            }
            return true;
        }
    };

    private final IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            // Both states are set, so getTargetState no longer shows an earlier PLAYING request.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (onVideoInfoListener != null) onVideoInfoListener.onCompletion(IJKVideoView.this);
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            videoWidth = width;
            videoHeight = height;
            // Triggers onMeasure so the view's size follows the new aspect ratio.
            requestLayout();
        }
    };

    TextureView.SurfaceTextureListener surfaceTextureListener;

    public IJKVideoView(Context context) {
        this(context, null);
    }

    public IJKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                // With no player yet, the new surface triggers the deferred prepare; otherwise an
                // existing player is moved onto the recreated surface.
                if (mediaPlayer == null)
                    prepare();
                else
                    mediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {

            }

            // Returning true lets the TextureView release the SurfaceTexture itself. Its Surface is
            // released here, so a prepare waits for the next texture.
            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (mSurface != null) mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        };
        setSurfaceTextureListener(surfaceTextureListener);
        setBackground(null);
        // Keeps the display awake while this view is shown, in addition to setScreenOnWhilePlaying
        // on the player.
        setKeepScreenOn(true);
        mTargetState = STATE_IDLE;
        mCurrentState = STATE_IDLE;
    }

    /**
     * Keeps only one timer, so each prepare restarts the five-second window. The task hands the
     * timeout to the main thread, where the player and states are changed.
     */
    private void startTimeOutTimerTask() {
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
        }
        timeOutTimer = new Timer();
        // Captured so the posted check can tell whether a later prepare or a release has replaced
        // or cleared the timer.
        final Timer timer = timeOutTimer;
        timeOutTimer.schedule(new TimerTask() {
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // Only a player still preparing under this timer is abandoned. With no
                        // retries left, onTimeout is reported instead of onError, and the state
                        // stays IDLE after the release.
                        if (timer == timeOutTimer && mCurrentState == STATE_PREPARING) {
                            release(false);
                            if (retryCount == 0) {
                                if (onVideoInfoListener != null)
                                    onVideoInfoListener.onTimeout(IJKVideoView.this);
                            } else {
                                retryCount--;
                                prepare();
                            }
                        }
                    }
                });
            }
        }, PREPARING_TIME_OUT);
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null)
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // -1 means there is no player or the player's call threw.
        return -1;
    }

    /**
     * The next prepared player seeks here before it is reported prepared.
     */
    public void setCurrentPosition(long position) {
        this.startPosition = position;
    }

    public float getSpeed() {
        return this.speed;
    }

    public int getCurrentState() {
        return this.mCurrentState;
    }

    public long getDuration() {
        if (mediaPlayer != null)
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return -1;
    }

    public String getPath() {
        return this.path;
    }

    public int getTargetState() {
        return this.mTargetState;
    }

    public int getVideoHeight() {
        return (mediaPlayer != null) ? mediaPlayer.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        return (mediaPlayer != null) ? mediaPlayer.getVideoWidth() : 0;
    }

    public boolean isPlaying() {
        // With no player the answer comes from the stored state alone.
        return (mediaPlayer != null) ? mediaPlayer.isPlaying() : (mCurrentState == STATE_PLAYING);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the video size is known the view measures like a plain TextureView.
        if (this.videoWidth == 0 || this.videoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // FILL_WIDTH keeps the given width and derives height, which is not capped by the height
        // it was given: a 1920x1080 video in a 1080 px wide view gets 1080 * 1080 / 1920 = 607 px.
        if (this.screenType == SCREEN_FILL_WIDTH) {
            height = this.videoHeight * width / this.videoWidth;
        } else if (this.screenType == SCREEN_FILL_HEIGHT) {
            width = this.videoWidth * height / this.videoHeight;
        } else if (this.videoHeight * 1.f / this.videoWidth > height * 1.f / width) {
            width = this.videoWidth * height / this.videoHeight;
        } else {
            height = this.videoHeight * width / this.videoWidth;
        }
        setMeasuredDimension(width, height);
    }

    public void pause() {
        // Pauses only in these states; otherwise, or if the call throws, only the target state
        // changes.
        if (this.mediaPlayer != null && (this.mCurrentState == STATE_PREPARED || this.mCurrentState == STATE_PLAYING ||
                this.mCurrentState == STATE_PAUSED || this.mCurrentState == STATE_PLAYBACK_COMPLETED))
            try {
                this.mediaPlayer.pause();
                this.mCurrentState = STATE_PAUSED;
            } catch (Exception exception) {
            }
        this.mTargetState = STATE_PAUSED;
    }

    /**
     * Rebuilds the player from scratch on every call, dropping any previous one first. An empty
     * path is reported as an error without spending a retry. Without a surface it returns and waits
     * for onSurfaceTextureAvailable.
     */
    public void prepare() {
        try {
            release(false);
            // The target state is left as it was when the path is empty.
            if (TextUtils.isEmpty(this.path)) {
                this.mCurrentState = STATE_ERROR;
                if (this.onVideoInfoListener != null) this.onVideoInfoListener.onError(this);
                return;
            }
            if (this.mSurface == null) return;
            this.mediaPlayer = new IjkMediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // mediacodec 0 keeps decoding in software; accurate seek, fastseek and soundtouch
            // (pitch-kept speed change for setSpeed) are set for seeking and playback speed.
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);

            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 10L);

            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);

            // reconnect lets network inputs reconnect after a dropped connection.
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            // allowed_extensions ALL lets HLS playlists name segments with any extension, and the
            // whitelist limits which ffmpeg protocols the input and its playlist entries may open.
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_extensions", "ALL");
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "concat,file,http,https,tcp,tls,crypto");

            this.mediaPlayer.setScreenOnWhilePlaying(true);
            this.mediaPlayer.setOnPreparedListener(this.onPreparedListener);
            this.mediaPlayer.setOnCompletionListener(this.onCompletionListener);
            this.mediaPlayer.setOnErrorListener(this.onErrorListener);
            this.mediaPlayer.setOnInfoListener(this.onInfoListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.onVideoSizeChangedListener);

            // each retry switches between user agents with a referer and a plain request
            if (this.path.startsWith("http")) {
                // Traced from setPath with a budget of 3: the first attempt has 3 % 3 = 0 and goes
                // plain, the first retry has 2 and uses the browser agent, the second has 1 and
                // uses the system agent, and the third has 0 and goes plain again.
                if (this.retryCount % 3 == 1) {
                    this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", AppState.systemUserAgent);
                    Map<String, String> headers = new HashMap<>();
                    if (this.headers == null) {
                        headers.put("referer", "https://" + (new URL(this.path)).getHost() + "/");
                    } else {
                        // Caller headers are copied first, so a non-empty caller referer wins; the
                        // lookup is case-sensitive, so only the lowercase key is checked.
                        headers.putAll(this.headers);
                        if (TextUtils.isEmpty(headers.get("referer")))
                            headers.put("referer", "https://" + (new URL(this.path)).getHost() + "/");
                    }
                    this.mediaPlayer.setDataSource(this.path, headers);
                } else if (this.retryCount % 3 == 2) {
                    this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", AppState.browserUserAgent);
                    Map<String, String> headers = new HashMap<>();
                    if (this.headers == null) {
                        headers.put("referer", "https://" + (new URL(this.path)).getHost() + "/");
                    } else {
                        headers.putAll(this.headers);
                        if (TextUtils.isEmpty(headers.get("referer")))
                            headers.put("referer", "https://" + (new URL(this.path)).getHost() + "/");
                    }
                    this.mediaPlayer.setDataSource(this.path, headers);
                } else {
                    // This branch sends neither caller headers nor a custom user agent.
                    this.mediaPlayer.setDataSource(this.path);
                }
            } else {
                // Non-http paths, such as local files, always use the plain data source.
                this.mediaPlayer.setDataSource(this.path);
            }
            if (this.mSurface != null) this.mediaPlayer.setSurface(this.mSurface);
            this.mediaPlayer.prepareAsync();
            // The state becomes PREPARING only after prepareAsync returns, and the timeout starts
            // after that.
            this.mCurrentState = STATE_PREPARING;
            startTimeOutTimerTask();
        } catch (Exception exception) {
            // Exceptions such as a malformed URL or a failing setDataSource spend a retry; each
            // nested prepare lowers retryCount, so the recursion is at most MAX_RETRY_COUNT levels
            // deep.
            if (this.retryCount == 0) {
                this.mCurrentState = STATE_ERROR;
                this.mTargetState = STATE_ERROR;
                if (this.onVideoInfoListener != null) this.onVideoInfoListener.onError(this);
            } else {
                this.retryCount--;
                prepare();
            }
        }
    }

    /**
     * Public release also resets the target state; internal calls use release(false) so a
     * requested action survives a re-prepare.
     */
    public void release() {
        release(true);
    }

    private void release(boolean cleartargetstate) {
        final IjkMediaPlayer player = this.mediaPlayer;
        if (player != null) {
            // The surface is detached on the calling thread, while reset and release run on a new
            // thread so the caller does not wait on them; the field is cleared at once so later
            // calls see no player.
            player.setSurface(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.reset();
                    player.release();
                }
            }).start();
            this.mediaPlayer = null;
        }
        // Cancelling the timer here also makes an already posted timeout check do nothing, since
        // the field no longer matches it.
        if (this.timeOutTimer != null) {
            this.timeOutTimer.cancel();
            this.timeOutTimer = null;
        }
        // Every release leaves the current state IDLE.
        this.mCurrentState = STATE_IDLE;
        if (cleartargetstate) this.mTargetState = STATE_IDLE;
    }

    public void seekTo(long position) {
        if (this.mediaPlayer != null)
            try {
                this.mediaPlayer.seekTo(position);
                // onSeekStart is reported only when seekTo did not throw; the matching onSeekEnd
                // comes from the info codes.
                if (this.onVideoInfoListener != null)
                    this.onVideoInfoListener.onSeekStart(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void setOnVideoStateListener(OnPlayStatusListener onVideoInfoListener) {
        this.onVideoInfoListener = onVideoInfoListener;
    }

    public void setPath(final String path) {
        setPath(path, null);
    }

    public void setPath(final String path, HashMap<String, String> headers) {
        // A new path restores the full retry budget, then prepares at once or waits for the
        // surface.
        this.retryCount = MAX_RETRY_COUNT;
        this.path = path;
        this.headers = headers;
        prepare();
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * Applies to the current player and to players prepared later by this view.
     */
    public void setSpeed(float speed) {
        // Stored even with no player, so onPrepared applies it to the next player.
        this.speed = speed;
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.setSpeed(speed);
            } catch (Exception e) {

            }
        }
    }

    public void start() {
        // Starts only from these states; STOPPED, PREPARING and IDLE are not among them, so after
        // stop() playback needs a new prepare.
        if (this.mediaPlayer != null && (this.mCurrentState == STATE_PREPARED || this.mCurrentState == STATE_PLAYING || this.mCurrentState == STATE_PAUSED || this.mCurrentState == STATE_PLAYBACK_COMPLETED)) {
            try {
                this.mediaPlayer.start();
                this.mCurrentState = STATE_PLAYING;
            } catch (Exception exception) {
            }
        }
        // Recorded even when nothing started, for example while the player is still preparing.
        this.mTargetState = STATE_PLAYING;
    }

    public void stop() {
        if (this.mediaPlayer != null) {
            try {
                // Stops any existing player whatever its state; if the call throws, the current
                // state is unchanged.
                this.mediaPlayer.stop();
                this.mCurrentState = STATE_STOPED;
            } catch (Exception exception) {
            }
        }
        this.mTargetState = STATE_STOPED;
    }

}
