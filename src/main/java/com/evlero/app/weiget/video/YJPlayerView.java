/*
 * A full player view: setUp or startVideo builds a fresh IJKVideoView inside flPlayer, and
 * onVideoStateListener reacts to that player's prepare, buffer, error, timeout and completion
 * events. Once the player is prepared, a one-second ticker on timeHandler drives the clock labels,
 * the seek bar, the auto-hide of the controller and the danmaku, and it stops by itself after
 * release() nulls the player. Gestures and buttons share the locked flag and
 * preShowControllerLayoutTime, so a lock silences most input, and showing the controller restarts
 * its three-second hide timer. playPosition, refreshed by the ticker, is where onError resumes the
 * next candidate source.
 */
package com.evlero.app.weiget.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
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
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Wraps an IJKVideoView with a title bar, a gesture layer, a notice text and a controller. Full
 * screen is done by moving this view into the activity's content frame and moving it back
 * afterwards.
 * It also carries the danmaku, the lock, the screenshot and the play-info states.
 * setUp takes the candidate sources of one episode; when one fails for good the next is tried
 * from the same position, and after the last the retry button is shown.
 */
public class YJPlayerView extends FrameLayout {

    private static String TAG = "YJPlayerView";
    /**
     * The two values of screenType: 0 keeps the view in its own layout, 1 has it moved into the
     * activity's content frame by startFullScreen.
     */
    private static final int NORMAL_SCREEN_TYPE = 0;
    private static final int FULLSCREEN_SCREEN_TYPE = 1;

    private int screenType = NORMAL_SCREEN_TYPE; //当前播放器显示类型
    /**
     * Last speed picked with the speed label; the label itself shows the player's reported speed
     * again on every tick.
     */
    private float speed = 1.0f;
    /**
     * The source last passed to startVideo; the retry button replays it from the beginning.
     */
    private String path;
    private String title;
    /**
     * Candidate sources of the current episode, with urlIndex naming the one playing; onError
     * advances through them. When startVideo is called without setUp, urls stays null and an error
     * goes straight to the retry button.
     */
    private String[] urls;
    private int urlIndex;
    /**
     * Request headers from setUp, passed to setPath with every source, including the ones tried
     * after an error.
     */
    private HashMap<String, String> headers;
    /**
     * Set only by setLocked; while true, gestures other than a single tap do nothing and
     * showControllerLayout returns early.
     */
    private boolean locked;
    private boolean dmEnabled = true;
    /**
     * Every danmaku of the current video, in the order received; emitDanMu scans the whole list on
     * each tick.
     */
    private final List<DanMuView.DanMu> danMuList = new ArrayList<>();
    private long lastDmPosition = Long.MIN_VALUE;//上次显示弹幕时的播放位置
    private long playPosition;//最后一次读到的播放位置, where the next source continues
    /**
     * The ticker compares this with the clock: more than three seconds later it hides the
     * controller and the lock button.
     */
    private long preShowControllerLayoutTime;//上次显示控制器的时间
    private int normalChildIndex;//非全屏所在布局的index
    private ViewGroup normalViewGroup;//播放器父布局
    private ViewGroup.LayoutParams normalLayoutParams; //非全屏所在布局的参数
    private OnOptionsListener onOptionsListener;
    /**
     * Main-looper handler shared by the ticker and by onTimeout's hand-off, so destroy() can drop
     * both with one call.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * One-second ticker on the main looper. It refreshes the time labels, the progress bar, the
     * play icons and the speed label, then posts itself again. It stops only once ijkVideoView is
     * null, which happens after release().
     * It also shows the danmaku due since the last tick.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain: after release() or destroy() no new post is made.
            if (ijkVideoView == null) {
                return;
            }
            // Both reads return -1 without a player, and the positive checks below skip such
            // values.
            long currentPosition = getCurrentPosition();
            long duration = getDuration();
            // Only positive positions are kept, so a failing source that reports 0 or -1 does not
            // lose the point where the next source should resume.
            if (currentPosition > 0) {
                playPosition = currentPosition;
            }
            if(currentPosition > 0 && duration > 0){
                tv_current_position.setText(stringForTime(currentPosition));
                tv_duration.setText(stringForTime(duration));
                // Percentage for the 0 to 100 seek bar; for example 30000 ms of 120000 ms gives
                // 25. The product is computed as a long, so long videos do not overflow it.
                int progress = (int) (currentPosition * 100 / duration);
                sb_progress.setProgress(progress);
            }
            // Runs whether or not the controller is visible, so danmaku keep coming; emitDanMu
            // itself ignores negative positions.
            emitDanMu(currentPosition);
            long time = System.currentTimeMillis() - preShowControllerLayoutTime;
            // Three seconds after the controller was last shown it hides; each showing restamps
            // the time.
            if (time > 3 * 1000 && fl_controller.getVisibility() == View.VISIBLE) {
                hideControllerLayout();
            }
            // The lock button uses the same three-second window, whether or not the view is
            // locked.
            if (time > 3 * 1000) {
                fl_lock.setVisibility(View.GONE);
            }
            // The icons are re-synced every tick, so a pause started outside this view also brings
            // up the centre play button.
            if (ijkVideoView.getCurrentState() == BaseVideoView.STATE_PAUSED) {
                showPauseStateView();
                ig_play_state.setImageResource(R.drawable.ic_video_play);
            } else {
                hidePauseStateView();
                ig_play_state.setImageResource(R.drawable.ic_video_pause);
            }
            // The bottom options row is shown only in full screen, and this is re-applied every
            // tick.
            if(screenType == YJPlayerView.NORMAL_SCREEN_TYPE){
                hideBottomOptionsLayout();
            }else{
                showBottomOptionsLayout();
            }
            tv_speed.setText(getSpeed() + "X");
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    };
    /**
     * Seek gestures only accumulate a seconds offset and show it. The actual seek happens once, in
     * onFinish.
     * While locked only a single tap acts, and it shows the lock button.
     */
    VideoGestureLayout.VideoGestureListener videoGestureListener = new VideoGestureLayout.VideoGestureListener() {
        // Seconds gathered over one seek gesture, positive forward and negative back; cleared only
        // after onFinish seeks.
        private int seekProgress;

        @Override
        public void onChangeSpeed() {
        }

        @Override
        public void onFinish() {
            Log.d(TAG,"onFinish");
            // For example, a gesture totalling +10 at 50000 ms seeks once to 60000 ms.
            if(seekProgress != 0 && getCurrentPosition() >= 0){
                seekTo(getCurrentPosition() + seekProgress * 1000);
                seekProgress = 0;
            }
            // Any notice on screen, including the seek, volume or brightness text, is cleared when
            // the gesture ends.
            hideNotice();
        }

        @Override
        public void onPlayOrPause() {
            // Toggles playback and keeps the centre pause button and the controller icon in step
            // with it.
            if (locked) return;
            if (YJPlayerView.this.isPlaying()) {
                pause();
                showPauseStateView();
                ig_play_state.setImageResource(R.drawable.ic_video_play);
            } else {
                start();
                hidePauseStateView();
                ig_play_state.setImageResource(R.drawable.ic_video_pause);
            }
        }

        @Override
        public void onSingleTapConfirmed() {
            // While locked the tap only toggles the lock button and restamps the time, so the
            // ticker hides it again three seconds later.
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
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Only 1 and -1 change the volume by one step, and the result is kept within 0 and the
            // stream maximum. The notice is an integer percentage; for example, 7 of 15 shows 46.
            if (direction == 1) {
                current += 1;
            } else if (direction == -1) {
                current -= 1;
            }
            if (current > max) {
                current = max;
            }
            if (current < 0) {
                current = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    current,
                    0);
            showNotice("当前音量：" + (current * 100 / max));
        }

        @Override
        public void onChangeLight(int direction) {
            if (locked) return;
            // The context is cast straight to Activity here, so this needs a view created with an
            // Activity context.
            Window window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Each step is 0.01, so going from 0 to 1 takes 100 steps. While the window still
            // holds the -1 "no override" value, the first step starts from the system brightness.
            float brightness = layoutParams.screenBrightness;
            if (brightness < 0) {
                brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
            }
            if (direction == 1) {
                brightness += 0.01f;
            } else if (direction == -1) {
                brightness -= 0.01f;
            }
            if (brightness < 0) {
                brightness = 0f;
            }
            if (brightness > 1) {
                brightness = 1f;
            }
            layoutParams.screenBrightness = brightness;
            ((Activity) getContext()).getWindow().setAttributes(layoutParams);
            showNotice("当前亮度：" + (int) (brightness * 100));
        }

        @Override
        public void onChangeProgress(int progress) {
            if (locked) return;
            // Offsets add up during one drag; for example steps of 5, 5 and 5 show a forward
            // notice of 15 s.
            seekProgress += progress;
            if (seekProgress < 0) {
                showNotice("快退" + Math.abs(seekProgress) + "s");
            } else {
                showNotice("快进" + Math.abs(seekProgress) + "s");
            }
        }
    };
    /**
     * Callbacks from the current IJKVideoView; startVideo registers this listener on each new
     * player.
     */
    OnPlayStatusListener onVideoStateListener = new OnPlayStatusListener() {
        @Override
        public void onBufferStart(BaseVideoView videoView) {
            // While buffering, gestures are turned off so no seek can start; they come back at
            // buffer end.
            showNotice("缓冲中...");
            hideGestureLayout();
        }

        @Override
        public void onBufferEnd(BaseVideoView videoView) {
            hideNotice();
            showGestureLayout();
        }

        @Override
        public void onPrepared(BaseVideoView videoView) {
            hideNotice();
            // Putting the mark one below the start position lets the next tick emit danmaku timed
            // exactly at the start.
            lastDmPosition = videoView.getCurrentPosition() - 1;
            // The view holds a prepared player paused; startVideo(auto = true) asked for playback.
            if (videoView.getTargetState() == BaseVideoView.STATE_PLAYING) start();
            showControllerLayout();
            showGestureLayout();
            // Removing first keeps a single ticker chain, even when a replacement player prepares
            // while the old chain is still posted.
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.post(timeRunnable);
        }

        @Override
        public void onCompletion(BaseVideoView videoView) {
            // The last frame stays with the play button showing; the listener decides whether
            // another video follows.
            pause();
            showPauseStateView();
            ig_play_state.setImageResource(R.drawable.ic_video_play);
            if (onOptionsListener != null) {
                onOptionsListener.onNextVideo();
            }
        }

        @Override
        public void onError(BaseVideoView videoView) {
            // The episode's next source continues from the same position.
            if (urls != null && urlIndex + 1 < urls.length) {
                urlIndex++;
                startVideo(title, urls[urlIndex], playPosition, true);
                return;
            }
            // With no source left, the controller and gestures are removed so the retry button is
            // the only control.
            hideNotice();
            hideControllerLayout();
            hideGestureLayout();
            showRetryView();
        }

        @Override
        public void onTimeout(final BaseVideoView videoView) {
            // Comes from IJKVideoView's prepare timeout; the views are changed on the main looper.
            timeHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A timeout from a player that startVideo has already replaced is ignored.
                    if (videoView == ijkVideoView) onError(videoView);
                }
            });
        }

        @Override
        public void onSeekStart(BaseVideoView videoView) {
            // A seek only moves the mark, so the skipped danmaku are not shown at once.
            lastDmPosition = Long.MIN_VALUE;
        }

        @Override
        public void onSeekEnd(BaseVideoView videoView) {
        }
    };

    private View rootView;
    //顶部
    private ImageView ig_back;
    private TextView tv_title;
    //播放器
    private FrameLayout flPlayer;
    /**
     * Null before the first startVideo and after release(); every public control checks it and
     * then does nothing or returns -1, 1.0 or false.
     */
    private IJKVideoView ijkVideoView;
    private DanMuView dmView;
    private VideoGestureLayout fl_gesture;
    private TextView tv_notice;
    private FrameLayout fl_controller;
    //控制面板
    private View ll_bottom_options;
    private View ll_bottom_progress;
    private TextView tv_current_position;
    private TextView tv_duration;
    private TextView tv_fullscreen;
    private SeekBar sb_progress;
    private TextView tv_speed;
    private TextView tv_episodes;
    private ImageView ig_pause_state;
    private ImageView ig_retry;
    private ImageView ig_play_state;
    private ImageView ig_back_video;
    private ImageView ig_next_video;
    private View ll_retry;
    private View fl_lock;
    private ImageView ig_lock;
    private ImageView ig_unlock;

    public YJPlayerView(@NonNull Context context) {
        super(context);
    }

    public YJPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // Null until the first startFullScreen, so a call before ever entering full screen does
        // nothing.
        if(normalLayoutParams == null){
            return;
        }
        getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示状态栏及导航空，取消防抖动
        getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        ((ViewGroup) getParent()).removeView(this);
        // Reinserting at the saved index with the saved parameters puts it back in its place among
        // its siblings.
        normalViewGroup.addView(this, normalChildIndex, normalLayoutParams);
        screenType = NORMAL_SCREEN_TYPE;
        showControllerLayout();
    }

    /**
     * @param context
     * @return 返回Activity
     */
    public static Activity getActivity(Context context) {
        // Walks down ContextWrapper base contexts until it finds an Activity; returns null when
        // the chain holds none.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 隐藏底部标题栏
     */
    private void hideBottomOptionsLayout() {
        ll_bottom_options.setVisibility(View.GONE);
    }

    /**
     * 隐藏控制器布局
     */
    private void hideControllerLayout() {
        fl_controller.setVisibility(View.GONE);
        // While locked the lock button stays, since it is the only way to unlock.
        if (!locked) {
            fl_lock.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏手势布局
     */
    private void hideGestureLayout() {
        fl_gesture.setVisibility(View.GONE);
    }

    /**
     * 隐藏信息提示View
     */
    private void hideNotice() {
        tv_notice.setVisibility(View.GONE);
        tv_notice.setText(null);
    }

    /**
     * 隐藏播放暂停View
     */
    private void hidePauseStateView() {
        ig_pause_state.setVisibility(View.GONE);
    }

    /**
     * 隐藏失败重新播放布局
     */
    private void hideRetryView() {
        ig_retry.setVisibility(View.GONE);
    }

    /**
     * 生成IJKVideoView
     */
    private void inflateIJKVideoView() {
        // The old player is released and detached first, so flPlayer holds only the newest player.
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
     * 初始化
     */
    private void init(Context context) {
        // Inflated without a parent and added to this view, filling it, at the end of init.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_yjvideo, null);
        //顶部
        ig_back = rootView.findViewById(R.id.ig_back);
        tv_title = rootView.findViewById(R.id.tv_title);

        //播放器
        flPlayer = rootView.findViewById(R.id.fl_player);
        dmView = rootView.findViewById(R.id.dm_view);
        fl_gesture = rootView.findViewById(R.id.fl_gesture);
        fl_gesture.setVideoGestureListener(videoGestureListener);
        fl_controller = rootView.findViewById(R.id.fl_controller);

        //控制器
        ll_bottom_options = rootView.findViewById(R.id.ll_bottom_options);
        ll_bottom_progress = rootView.findViewById(R.id.ll_bottom_progress);
        tv_current_position = rootView.findViewById(R.id.tv_current_position);
        tv_duration = rootView.findViewById(R.id.tv_duration);
        sb_progress = rootView.findViewById(R.id.sb_progress);
        tv_speed = rootView.findViewById(R.id.tv_speed);
        tv_episodes = rootView.findViewById(R.id.tv_episodes);
        tv_fullscreen = rootView.findViewById(R.id.tv_fullscreen);
        tv_notice = rootView.findViewById(R.id.tv_notice);
        ig_pause_state = rootView.findViewById(R.id.ig_pause_state);
        ig_retry = rootView.findViewById(R.id.ig_retry);
        ig_play_state = rootView.findViewById(R.id.ig_play_state);
        ig_back_video = rootView.findViewById(R.id.ig_back_video);
        ig_next_video = rootView.findViewById(R.id.ig_next_video);
        ll_retry = rootView.findViewById(R.id.ll_retry);
        fl_lock = rootView.findViewById(R.id.fl_lock);
        ig_lock = rootView.findViewById(R.id.ig_lock);
        ig_unlock = rootView.findViewById(R.id.ig_unlock);

        // In full screen the back arrow only leaves full screen; otherwise it closes the activity.
        ig_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenType == YJPlayerView.FULLSCREEN_SCREEN_TYPE) {
                    exitFullScreen();
                    hideBottomOptionsLayout();
                } else {
                    getActivity(getContext()).finish();
                }
            }
        });

        ig_pause_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
                hidePauseStateView();
                ig_play_state.setImageResource(R.drawable.ic_video_pause);
            }
        });

        // Replays path, the last source tried, from the beginning rather than from playPosition.
        ig_retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRetryView();
                startVideo(title, path, 0, true);
            }
        });

        rootView.findViewById(R.id.ig_screenshot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                screenshot();
            }
        });

        // Getting the play info failed: ask the host again, or let the user pick another line.
        rootView.findViewById(R.id.tv_retry_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onRetryGetInfo();
            }
        });

        rootView.findViewById(R.id.tv_change_line).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onEpisodes();
            }
        });

        // ig_unlock is visible while unlocked and tapping it locks; ig_lock does the reverse.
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

        // The bar works in percent, matching the progress value the ticker sets.
        sb_progress.setMax(100);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: 25 on a 120000 ms video seeks to 30000 ms. No seek is made while the
                // duration is unknown.
                long duration = getDuration();
                if (duration <= 0) {
                    return;
                }
                long time = (duration * seekBar.getProgress()) / 100L;
                seekTo(time);
            }
        });

        tv_fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenType == YJPlayerView.NORMAL_SCREEN_TYPE) {
                    startFullScreen();
                    showBottomOptionsLayout();
                } else {
                    exitFullScreen();
                    hideBottomOptionsLayout();
                }
            }
        });

        ig_play_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying()) {
                    pause();
                    showPauseStateView();
                    ig_play_state.setImageResource(R.drawable.ic_video_play);
                } else {
                    start();
                    hidePauseStateView();
                    ig_play_state.setImageResource(R.drawable.ic_video_pause);
                }
            }
        });

        ig_back_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onBackVideo();
            }
        });

        ig_next_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onNextVideo();
            }
        });

        tv_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles in steps of 0.5: from 1.0 it goes to 1.5 and 2.0, then 2.5 exceeds 2 and
                // wraps to 0.5, then back to 1.0.
                speed += 0.5f;
                if(speed > 2){
                    speed = 0.5f;
                }
                setSpeed(speed);
                // The label shows the chosen value at once; the next tick overwrites it with the
                // player's own reading.
                tv_speed.setText(speed + "X");
            }
        });

        tv_episodes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onEpisodes();
            }
        });

        rootView.findViewById(R.id.tv_post_dm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionsListener == null) {
                    return;
                }
                onOptionsListener.onPostDm();
            }
        });

        // Nothing is controllable until a video prepares; onPrepared then shows the controller and
        // the gestures.
        hideControllerLayout();
        hideGestureLayout();
        if(screenType == NORMAL_SCREEN_TYPE){
            hideBottomOptionsLayout();
        }else{
            showBottomOptionsLayout();
        }
        addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示底部标题栏
     */
    private void showBottomOptionsLayout() {
        ll_bottom_options.setVisibility(View.VISIBLE);
    }

    /**
     * 显示控制器布局
     */
    private void showControllerLayout() {
        // A locked view keeps its controller hidden and leaves the hide timer as it is.
        if (locked) {
            return;
        }
        // The lock button goes with the controller in full screen.
        fl_lock.setVisibility(screenType == FULLSCREEN_SCREEN_TYPE ? View.VISIBLE : View.GONE);
        preShowControllerLayoutTime = System.currentTimeMillis();
        fl_controller.setVisibility(View.VISIBLE);

    }

    /**
     * 显示手势布局
     */
    private void showGestureLayout() {
        fl_gesture.setVisibility(View.VISIBLE);
    }

    /**
     * 显示信息提示View
     *
     * @param notice 信息
     */
    private void showNotice(String notice) {
        tv_notice.setText(notice);
        tv_notice.setVisibility(View.VISIBLE);
    }

    /**
     * 显示播放暂停View
     */
    private void showPauseStateView() {
        ig_pause_state.setVisibility(View.VISIBLE);
    }

    /**
     * 显示失败重新播放布局
     */
    private void showRetryView() {
        ig_retry.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏
     */
    private void startFullScreen() {
        getActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏及导航空，增加防抖动
        getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN);
        // Only the first entry saves the layout parameters; later entries reuse them.
        if (normalLayoutParams == null) {
            normalLayoutParams = getLayoutParams();
        }
        // Parent and position are taken on every entry, so exitFullScreen returns the view to
        // wherever it last was.
        normalViewGroup = (ViewGroup) getParent();
        normalChildIndex = normalViewGroup.indexOfChild(this);
        normalViewGroup.removeView(this);
        // android.R.id.content is the activity's content frame, so the player covers the whole
        // layout.
        ViewGroup contentView = getActivity(getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams fullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullLayoutParams.setMargins(0, 0, 0, 0);
        contentView.addView(this, fullLayoutParams);
        screenType = FULLSCREEN_SCREEN_TYPE;
        showControllerLayout();
    }


    /**
     * Returns -1 without a player, which the ticker, emitDanMu and the seek handlers treat as no
     * position.
     */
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

    public float getSpeed(){
        if (ijkVideoView == null) {
            return 1.0f;
        }
        return ijkVideoView.getSpeed();
    }

    public boolean isPlaying() {
        if (ijkVideoView == null) {
            return false;
        }
        return ijkVideoView.isPlaying();
    }

    /**
     * 按返回键
     *
     * @return true 非全屏状态 false 已退出全屏
     * (or locked: the lock button is shown instead)
     */
    public boolean onBackPressed() {
        // True only in normal screen; in full screen the press is consumed, locked or not.
        if (screenType == NORMAL_SCREEN_TYPE) {
            return true;
        } else if (locked) {
            // Locked: the press only shows the lock button.
            preShowControllerLayoutTime = System.currentTimeMillis();
            fl_lock.setVisibility(View.VISIBLE);
        } else {
            exitFullScreen();
            hideBottomOptionsLayout();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches this view is consumed, so none passes to views behind the
        // player, including the page beneath it in full screen.
        return true;
    }

    public void pause() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.pause();
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (ijkVideoView == null) {
            return;
        }
        // Nulling the field also stops the ticker at its next run and turns all controls into
        // no-ops until the next startVideo.
        ijkVideoView.release();
        flPlayer.removeView(ijkVideoView);
        ijkVideoView = null;
    }

    public void seekTo(long time) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.seekTo(time);
    }

    public void setOnOptionsListener(OnOptionsListener onOptionsListener) {
        this.onOptionsListener = onOptionsListener;
    }

    public void setSpeed(float speed){
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setSpeed(speed);
    }

    public void start() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.start();
    }

    /**
     * Replaces the player, then sets the listener, path and start position before any start. The
     * loading notice stays until onPrepared or onBufferEnd hides it.
     * The path goes with setUp's headers.
     */
    public void startVideo(String title, String path, long lastTime, boolean auto) {
        this.title = title;
        this.path = path;
        inflateIJKVideoView();
        ijkVideoView.setOnVideoStateListener(onVideoStateListener);
        ijkVideoView.setCurrentPosition(lastTime);
        ijkVideoView.setPath(path, headers);
        // Set before any tick, so an error before the first positive read still resumes from
        // lastTime.
        playPosition = lastTime;
        showNotice("加载中...");
        // With auto false the caller starts playback later, which is how setUp uses it.
        if (auto) {
            ijkVideoView.start();
        }
        tv_title.setText(title);
        tv_current_position.setText("00:00");
        tv_duration.setText("00:00");
        // The controls stay hidden until onPrepared shows them; the ticker is not started here
        // either.
        hideControllerLayout();
        hideGestureLayout();
        if(screenType == NORMAL_SCREEN_TYPE){
            hideBottomOptionsLayout();
        }else{
            showBottomOptionsLayout();
        }
        tv_speed.setText(getSpeed() + "X");
    }

    /**
     * Plays urls[index] of one episode from position (ms); headers go with http sources. The
     * caller starts playback.
     */
    public void setUp(String title, String[] urls, int index, long position, HashMap<String, String> headers) {
        // index must be valid for urls; onError later walks forward from it.
        this.urls = urls;
        this.urlIndex = index;
        this.headers = headers;
        // Both failure views are cleared before the new source loads.
        ll_retry.setVisibility(View.GONE);
        hideRetryView();
        startVideo(title, urls[index], position, false);
    }

    /**
     * 0: the play info is being fetched; -1: fetching it failed, retry or change line offered.
     * Either state stops the current player.
     */
    public void showPlayState(int state) {
        release();
        hideRetryView();
        hideControllerLayout();
        hideGestureLayout();
        // Any state other than -1 is treated as fetching.
        if (state == -1) {
            hideNotice();
            ll_retry.setVisibility(View.VISIBLE);
        } else {
            ll_retry.setVisibility(View.GONE);
            showNotice("正在获取播放信息...");
        }
    }

    /**
     * Releases the player and clears the danmaku. The view stays usable: setUp plays again.
     */
    public void destroy() {
        release();
        // Drops the pending ticker and any timeout hand-off posted to the same handler.
        timeHandler.removeCallbacksAndMessages(null);
        // Only the danmaku on screen go; danMuList is kept, and clearDm is what empties it.
        dmView.cleanDM();
        hideNotice();
        hidePauseStateView();
    }

    public int getScreenType() {
        return screenType;
    }

    /**
     * Hands the current video frame to the listener.
     */
    public void screenshot() {
        if (ijkVideoView == null || onOptionsListener == null) {
            return;
        }
        // No callback is made when the player yields no frame.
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
            // Stamping the time lets the ticker hide the lock button three seconds later; a tap
            // brings it back.
            preShowControllerLayoutTime = System.currentTimeMillis();
            fl_lock.setVisibility(View.VISIBLE);
        } else {
            // showControllerLayout re-applies the lock button for the current screen type and
            // restarts the hide timer.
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
        // Added to the list so the per-tick scan also sees it; shown at once only while danmaku
        // are on.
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
        // The mark sits one below the current position, so items from that position on appear as
        // playback reaches them and earlier ones are not replayed.
        lastDmPosition = getCurrentPosition() - 1;
    }

    public void startDm() {
        // dmEnabled gates both the per-tick scan and addDanMu.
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
        // Example: with the mark at 10000 and a tick at 11000, danmaku timed 10001 to 11000 show.
        // A tick at 14500, more than 3000 ahead, or at 9000 only moves the mark there.
        if (lastDmPosition == Long.MIN_VALUE || position < lastDmPosition || position - lastDmPosition > 3000) {
            lastDmPosition = position;
            return;
        }
        // Paused or disabled, the window is passed over but the mark still moves to position.
        if (dmEnabled && isPlaying()) {
            for (DanMuView.DanMu danMu : danMuList) {
                if (danMu.getTime() > lastDmPosition && danMu.getTime() <= position) {
                    dmView.emit(danMu);
                }
            }
        }
        lastDmPosition = position;
    }

    public String stringForTime(long timeMs) {
        // Examples: 3725000 ms is 3725 s, giving 1 h, 2 min, 5 s and "1:02:05"; 65000 ms gives
        // "01:05". Zero, negative values and a day or more show "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Button callbacks from the controller. onNextVideo is also called when playback completes.
     * Each call is skipped when no listener is set.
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
