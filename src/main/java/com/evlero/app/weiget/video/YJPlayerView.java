package com.evlero.app.weiget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlero.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The detail and cache screens' player: YJVideoLayout's skin (title bar, IJKVideoView host,
 * gesture layer, controller, full screen by moving into the activity's content frame, speed
 * cycling) plus danmaku, lock, screenshot, episode options and the play-state views.
 * setUp takes the candidate sources of one episode; when one fails for good the next is tried
 * from the same position, and after the last the retry button is shown.
 */
public class YJPlayerView extends FrameLayout {

    private static final int NORMAL_SCREEN_TYPE = 0;
    private static final int FULLSCREEN_SCREEN_TYPE = 1;

    private int screenType = NORMAL_SCREEN_TYPE; //当前播放器显示类型
    private float speed = 1.0f;
    private String title;
    private String[] urls;
    private int urlIndex;
    private HashMap<String, String> headers;
    private boolean locked;
    private boolean dmEnabled = true;
    private final List<DanMuView.DanMu> danMuList = new ArrayList<>();
    private long lastDmPosition = Long.MIN_VALUE;//上次发送弹幕时的播放位置
    private long playPosition;//最后一次读到的播放位置, for retry and the next source
    private long preShowControllerLayoutTime;//上次显示控制器的时间
    private int normalChildIndex;//非全屏所在布局的index
    private ViewGroup normalViewGroup;//播放器父布局
    private ViewGroup.LayoutParams normalLayoutParams; //非全屏所在布局的参数
    private OnOptionsListener onOptionsListener;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());

    //顶部
    private TextView tv_title;
    //播放器
    private FrameLayout flPlayer;
    private IJKVideoView ijkVideoView;
    private DanMuView dmView;
    private VideoGestureLayout fl_gesture;
    private TextView tv_notice;
    private FrameLayout fl_controller;
    private View ll_retry;
    private ImageView ig_retry;
    private ImageView ig_pause_state;
    private View fl_lock;
    private ImageView ig_lock;
    private ImageView ig_unlock;
    //控制面板
    private View ll_bottom_options;
    private TextView tv_current_position;
    private TextView tv_duration;
    private TextView tv_fullscreen;
    private SeekBar sb_progress;
    private TextView tv_speed;
    private ImageView ig_play_state;

    /**
     * One-second ticker on the main looper: time labels, progress, play icons, controller
     * auto-hide, speed label and the danmaku due since the last tick. Stops once the player is
     * released.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (ijkVideoView == null) {
                return;
            }
            long currentPosition = getCurrentPosition();
            long duration = getDuration();
            if (currentPosition > 0) {
                playPosition = currentPosition;
            }
            if (currentPosition > 0 && duration > 0) {
                tv_current_position.setText(stringForTime(currentPosition));
                tv_duration.setText(stringForTime(duration));
                sb_progress.setProgress((int) (currentPosition * 100 / duration));
            }
            emitDanMu(currentPosition);
            long time = System.currentTimeMillis() - preShowControllerLayoutTime;
            if (time > 3 * 1000) {
                hideControllerLayout();
                fl_lock.setVisibility(View.GONE);
            }
            // 4：暂停状态
            if (ijkVideoView.getCurrentState() == BaseVideoView.STATE_PAUSED) {
                ig_play_state.setImageResource(R.drawable.ic_video_play);
            } else {
                ig_play_state.setImageResource(R.drawable.ic_video_pause);
            }
            tv_speed.setText(getSpeed() + "X");
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    };

    /**
     * Same gestures as YJVideoLayout. While locked only a single tap acts, and it shows the lock
     * button.
     */
    private final VideoGestureLayout.VideoGestureListener videoGestureListener = new VideoGestureLayout.VideoGestureListener() {
        private int seekProgress;

        @Override
        public void onChangeSpeed() {
            if (locked) return;
            changeSpeed();
        }

        @Override
        public void onFinish() {
            if (seekProgress != 0 && getCurrentPosition() >= 0) {
                seekTo(getCurrentPosition() + seekProgress * 1000L);
            }
            seekProgress = 0;
            hideNotice();
        }

        @Override
        public void onPlayOrPause() {
            if (locked) return;
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        }

        @Override
        public void onSingleTapConfirmed() {
            if (locked) {
                preShowControllerLayoutTime = System.currentTimeMillis();
                fl_lock.setVisibility(fl_lock.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            if (fl_controller.getVisibility() == View.VISIBLE) {
                hideControllerLayout();
            } else {
                showControllerLayout();
            }
        }

        @Override
        public void onChangeVolume(int direction) {
            if (locked) return;
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + direction;
            current = Math.max(0, Math.min(max, current));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
            showNotice("当前音量：" + (current * 100 / max));
        }

        @Override
        public void onChangeLight(int direction) {
            if (locked) return;
            Activity activity = YJVideoLayout.getActivity(getContext());
            if (activity == null) return;
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            float brightness = layoutParams.screenBrightness + direction * 0.01f;
            brightness = Math.max(0f, Math.min(1f, brightness));
            layoutParams.screenBrightness = brightness;
            window.setAttributes(layoutParams);
            showNotice("当前亮度：" + (int) (brightness * 100));
        }

        @Override
        public void onChangeProgress(int progress) {
            if (locked) return;
            seekProgress += progress;
            showNotice((seekProgress < 0 ? "快退" : "快进") + Math.abs(seekProgress) + "s");
        }
    };

    /**
     * IJKVideoView may call these from its timeout timer thread, so each is handed to the main
     * looper. Callbacks of a player that has since been replaced are dropped.
     */
    private final OnPlayStatusListener onPlayStatusListener = new OnPlayStatusListener() {
        @Override
        public void onBufferStart(final BaseVideoView videoView) {
            post(videoView, new Runnable() {
                @Override
                public void run() {
                    showNotice("缓冲中...");
                }
            });
        }

        @Override
        public void onBufferEnd(final BaseVideoView videoView) {
            post(videoView, new Runnable() {
                @Override
                public void run() {
                    hideNotice();
                }
            });
        }

        @Override
        public void onPrepared(final BaseVideoView videoView) {
            post(videoView, new Runnable() {
                @Override
                public void run() {
                    hideNotice();
                    showControllerLayout();
                    fl_gesture.setVisibility(View.VISIBLE);
                    // The view holds a prepared player paused until start is asked for.
                    if (videoView.getTargetState() == BaseVideoView.STATE_PLAYING) {
                        videoView.start();
                    }
                    lastDmPosition = videoView.getCurrentPosition() - 1;
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.post(timeRunnable);
                }
            });
        }

        @Override
        public void onCompletion(final BaseVideoView videoView) {
            post(videoView, new Runnable() {
                @Override
                public void run() {
                    pause();
                    if (onOptionsListener != null) {
                        onOptionsListener.onNextVideo();
                    }
                }
            });
        }

        @Override
        public void onError(final BaseVideoView videoView) {
            post(videoView, new Runnable() {
                @Override
                public void run() {
                    playNextSource();
                }
            });
        }

        @Override
        public void onSeekStart(final BaseVideoView videoView) {
            lastDmPosition = Long.MIN_VALUE;
        }

        @Override
        public void onSeekEnd(final BaseVideoView videoView) {
        }

        @Override
        public void onTimeout(final BaseVideoView videoView) {
            onError(videoView);
        }
    };

    public YJPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public YJPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void post(final BaseVideoView videoView, final Runnable runnable) {
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoView == ijkVideoView) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_yjvideo, this, false);
        tv_title = rootView.findViewById(R.id.tv_title);
        flPlayer = rootView.findViewById(R.id.fl_player);
        dmView = rootView.findViewById(R.id.dm_view);
        fl_gesture = rootView.findViewById(R.id.fl_gesture);
        fl_gesture.setVideoGestureListener(videoGestureListener);
        tv_notice = rootView.findViewById(R.id.tv_notice);
        fl_controller = rootView.findViewById(R.id.fl_controller);
        ll_retry = rootView.findViewById(R.id.ll_retry);
        ig_retry = rootView.findViewById(R.id.ig_retry);
        ig_pause_state = rootView.findViewById(R.id.ig_pause_state);
        fl_lock = rootView.findViewById(R.id.fl_lock);
        ig_lock = rootView.findViewById(R.id.ig_lock);
        ig_unlock = rootView.findViewById(R.id.ig_unlock);
        ll_bottom_options = rootView.findViewById(R.id.ll_bottom_options);
        tv_current_position = rootView.findViewById(R.id.tv_current_position);
        tv_duration = rootView.findViewById(R.id.tv_duration);
        tv_fullscreen = rootView.findViewById(R.id.tv_fullscreen);
        sb_progress = rootView.findViewById(R.id.sb_progress);
        tv_speed = rootView.findViewById(R.id.tv_speed);
        ig_play_state = rootView.findViewById(R.id.ig_play_state);

        rootView.findViewById(R.id.ig_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenType == FULLSCREEN_SCREEN_TYPE) {
                    exitFullScreen();
                } else {
                    Activity activity = YJVideoLayout.getActivity(getContext());
                    if (activity != null) activity.onBackPressed();
                }
            }
        });
        rootView.findViewById(R.id.ig_screenshot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                screenshot();
            }
        });
        ig_pause_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ig_play_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        // A source that failed for good is played again from where it stopped.
        ig_retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urls == null) return;
                ig_retry.setVisibility(View.GONE);
                urlIndex = 0;
                playUrl(playPosition);
            }
        });
        // Getting the play info failed: ask the host again, or let the user pick another line.
        rootView.findViewById(R.id.tv_retry_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onRetryGetInfo();
            }
        });
        rootView.findViewById(R.id.tv_change_line).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onEpisodes();
            }
        });
        ig_unlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setLocked(true);
            }
        });
        ig_lock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setLocked(false);
            }
        });

        sb_progress.setMax(100);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                preShowControllerLayoutTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = getDuration();
                if (duration <= 0) {
                    return;
                }
                seekTo((duration * seekBar.getProgress()) / 100L);
            }
        });
        tv_fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenType == NORMAL_SCREEN_TYPE) {
                    startFullScreen();
                } else {
                    exitFullScreen();
                }
            }
        });
        rootView.findViewById(R.id.ig_back_video).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onBackVideo();
            }
        });
        rootView.findViewById(R.id.ig_next_video).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onNextVideo();
            }
        });
        rootView.findViewById(R.id.tv_post_dm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onPostDm();
            }
        });
        rootView.findViewById(R.id.tv_episodes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener != null) onOptionsListener.onEpisodes();
            }
        });
        tv_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSpeed();
            }
        });

        hideControllerLayout();
        fl_gesture.setVisibility(View.GONE);
        addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Plays urls[index] of one episode from position (ms). headers go with http sources.
     */
    public void setUp(String title, String[] urls, int index, long position, HashMap<String, String> headers) {
        this.title = title;
        this.urls = urls;
        this.urlIndex = index;
        this.headers = headers;
        tv_title.setText(title);
        ll_retry.setVisibility(View.GONE);
        ig_retry.setVisibility(View.GONE);
        playUrl(position);
    }

    private void playUrl(long position) {
        inflateIJKVideoView();
        ijkVideoView.setOnVideoStateListener(onPlayStatusListener);
        ijkVideoView.setSpeed(speed);
        ijkVideoView.setCurrentPosition(position);
        ijkVideoView.setPath(urls[urlIndex], headers);
        playPosition = position;
        lastDmPosition = position - 1;
        showNotice("加载中...");
        tv_current_position.setText("00:00");
        tv_duration.setText("00:00");
        sb_progress.setProgress(0);
    }

    /**
     * The current source failed after the view's own retries: the next source continues from the
     * same position; after the last one the retry button is shown.
     */
    private void playNextSource() {
        long position = playPosition;
        if (urls != null && urlIndex + 1 < urls.length) {
            urlIndex++;
            playUrl(position);
            return;
        }
        hideNotice();
        hideControllerLayout();
        fl_gesture.setVisibility(View.GONE);
        ig_retry.setVisibility(View.VISIBLE);
    }

    /**
     * 生成IJKVideoView
     */
    private void inflateIJKVideoView() {
        if (ijkVideoView != null) {
            ijkVideoView.release();
            flPlayer.removeView(ijkVideoView);
        }
        ijkVideoView = new IJKVideoView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        flPlayer.addView(ijkVideoView, layoutParams);
    }

    /**
     * 0: the play info is being fetched; -1: fetching it failed, retry or change line offered.
     * Either state stops the current player.
     */
    public void showPlayState(int state) {
        releasePlayer();
        ig_retry.setVisibility(View.GONE);
        hideControllerLayout();
        fl_gesture.setVisibility(View.GONE);
        if (state == -1) {
            hideNotice();
            ll_retry.setVisibility(View.VISIBLE);
        } else {
            ll_retry.setVisibility(View.GONE);
            showNotice("正在获取播放信息...");
        }
    }

    public void start() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.start();
        ig_pause_state.setVisibility(View.GONE);
        ig_play_state.setImageResource(R.drawable.ic_video_pause);
    }

    public void pause() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.pause();
        ig_pause_state.setVisibility(View.VISIBLE);
        ig_play_state.setImageResource(R.drawable.ic_video_play);
    }

    private void releasePlayer() {
        timeHandler.removeCallbacks(timeRunnable);
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.release();
        flPlayer.removeView(ijkVideoView);
        ijkVideoView = null;
    }

    /**
     * Releases the player and clears the danmaku. The view stays usable: setUp plays again.
     */
    public void destroy() {
        releasePlayer();
        timeHandler.removeCallbacksAndMessages(null);
        dmView.cleanDM();
        hideNotice();
        ig_pause_state.setVisibility(View.GONE);
    }

    /**
     * 按返回键
     *
     * @return true 非全屏状态 false 已退出全屏 (or locked: the lock button is shown instead)
     */
    public boolean onBackPressed() {
        if (screenType == NORMAL_SCREEN_TYPE) {
            return true;
        }
        if (locked) {
            preShowControllerLayoutTime = System.currentTimeMillis();
            fl_lock.setVisibility(View.VISIBLE);
            return false;
        }
        exitFullScreen();
        return false;
    }

    public int getScreenType() {
        return screenType;
    }

    public long getCurrentPosition() {
        if (ijkVideoView == null) {
            return -1;
        }
        return ijkVideoView.getCurrentPosition();
    }

    public long getDuration() {
        if (ijkVideoView == null) {
            return -1;
        }
        return ijkVideoView.getDuration();
    }

    public float getSpeed() {
        if (ijkVideoView == null) {
            return speed;
        }
        return ijkVideoView.getSpeed();
    }

    public boolean isPlaying() {
        return ijkVideoView != null && ijkVideoView.isPlaying();
    }

    public void seekTo(long time) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.seekTo(time);
    }

    /**
     * Cycles 1.0, 1.5, 2.0, 0.5, 1.0; later sources and episodes keep the chosen speed.
     */
    private void changeSpeed() {
        speed += 0.5f;
        if (speed > 2) {
            speed = 0.5f;
        }
        if (ijkVideoView != null) {
            ijkVideoView.setSpeed(speed);
        }
        tv_speed.setText(speed + "X");
        showNotice("播放速度：" + speed + "X");
    }

    /**
     * Hands the current video frame to the listener.
     */
    public void screenshot() {
        if (ijkVideoView == null || onOptionsListener == null) {
            return;
        }
        Bitmap bitmap = ijkVideoView.getBitmap();
        if (bitmap != null) {
            onOptionsListener.onScreenshot(bitmap);
        }
    }

    /**
     * Locked: controller and gestures are off, only the lock button answers a tap.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        ig_lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        ig_unlock.setVisibility(locked ? View.GONE : View.VISIBLE);
        if (locked) {
            hideControllerLayout();
            preShowControllerLayoutTime = System.currentTimeMillis();
            fl_lock.setVisibility(View.VISIBLE);
        } else {
            showControllerLayout();
        }
    }

    //弹幕
    public void clearDm() {
        danMuList.clear();
        dmView.cleanDM();
    }

    /**
     * A danmaku just sent: kept with the list and shown at once.
     */
    public void addDanMu(DanMuView.DanMu danMu) {
        danMuList.add(danMu);
        if (dmEnabled) {
            dmView.emit(danMu);
        }
    }

    public void setDanMuList(List<DanMuView.DanMu> list) {
        danMuList.clear();
        if (list != null) {
            danMuList.addAll(list);
        }
        lastDmPosition = getCurrentPosition() - 1;
    }

    public void startDm() {
        dmEnabled = true;
        dmView.setType(DanMuView.TYPE_FULL_SCREEN);
    }

    public void stopDm() {
        dmEnabled = false;
        dmView.setType(DanMuView.TYPE_NONE);
        dmView.cleanDM();
    }

    /**
     * Shows the danmaku whose time lies in (last position, position]. A seek or a jump back only
     * moves the mark, so the skipped ones are not replayed at once.
     */
    private void emitDanMu(long position) {
        if (position < 0) {
            return;
        }
        if (lastDmPosition == Long.MIN_VALUE || position < lastDmPosition || position - lastDmPosition > 3000) {
            lastDmPosition = position;
            return;
        }
        if (dmEnabled && isPlaying()) {
            for (DanMuView.DanMu danMu : danMuList) {
                if (danMu.getTime() > lastDmPosition && danMu.getTime() <= position) {
                    dmView.emit(danMu);
                }
            }
        }
        lastDmPosition = position;
    }

    public void setOnOptionsListener(OnOptionsListener onOptionsListener) {
        this.onOptionsListener = onOptionsListener;
    }

    private void showNotice(String notice) {
        tv_notice.setText(notice);
        tv_notice.setVisibility(View.VISIBLE);
    }

    private void hideNotice() {
        tv_notice.setVisibility(View.GONE);
        tv_notice.setText(null);
    }

    private void showControllerLayout() {
        if (locked) {
            return;
        }
        preShowControllerLayoutTime = System.currentTimeMillis();
        fl_controller.setVisibility(View.VISIBLE);
        ll_bottom_options.setVisibility(screenType == FULLSCREEN_SCREEN_TYPE ? View.VISIBLE : View.GONE);
        fl_lock.setVisibility(screenType == FULLSCREEN_SCREEN_TYPE ? View.VISIBLE : View.GONE);
    }

    private void hideControllerLayout() {
        fl_controller.setVisibility(View.GONE);
        if (!locked) {
            fl_lock.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏
     */
    private void startFullScreen() {
        Activity activity = YJVideoLayout.getActivity(getContext());
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN);
        normalLayoutParams = getLayoutParams();
        normalViewGroup = (ViewGroup) getParent();
        normalChildIndex = normalViewGroup.indexOfChild(this);
        normalViewGroup.removeView(this);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screenType = FULLSCREEN_SCREEN_TYPE;
        tv_fullscreen.setText("退出全屏");
        showControllerLayout();
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        Activity activity = YJVideoLayout.getActivity(getContext());
        if (activity == null || normalViewGroup == null) {
            return;
        }
        setLocked(false);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) getParent()).removeView(this);
        normalViewGroup.addView(this, normalChildIndex, normalLayoutParams);
        screenType = NORMAL_SCREEN_TYPE;
        tv_fullscreen.setText("全屏");
        showControllerLayout();
    }

    public String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        if (hours > 0) {
            return String.format(java.util.Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no child handled stop here instead of reaching the views underneath.
        return true;
    }

    /**
     * Controller buttons and player events. onNextVideo also follows the end of playback;
     * onRetryGetInfo comes from the retry button of showPlayState(-1).
     */
    public interface OnOptionsListener {
        void onBackVideo();

        void onEpisodes();

        void onNextVideo();

        void onPostDm();

        void onRetryGetInfo();

        void onScreenshot(Bitmap bitmap);
    }
}
