/*
 * Shows a rotating single-line notice by cycling through a string array with in and out
 * animations. start schedules a TimerTask at a fixed rate. Each run posts message 1 to a Handler
 * created with the view, and the handler advances the index and sets the text on that Handler's
 * thread instead of the timer thread. makeView supplies the centred white TextViews the switcher
 * alternates between. stop cancels and drops the timer, and a later start creates a new one.
 */
package com.evlero.app.weiget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evlero.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    /**
     * Starts at -1 so the first tick's next() returns 0 and shows the first entry.
     */
    private int index = -1;
    private Timer timer;
    /**
     * Three default messages, replaced by setResources.
     */
    private String[] resources = {"应用内视频来自互联网分享站点", "本应用未提供资源上传、存储服务", "请勿相信视频内任何广告"};

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Creating a java.util.Timer starts its background thread, ready for start to schedule
        // tasks on it.
        if (timer == null) {
            timer = new Timer();
        }
        // The factory must be set before any setText, because the switcher builds its child views
        // from makeView.
        setFactory(this);
        Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_out);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 获取下一个id值
     */
    private int next() {
        int i = index + 1;
        // Wraps past the last entry: with 3 entries, index 2 gives 3, which is over 2, so the
        // result is 0.
        return i > (resources.length - 1) ? 0 : i;
    }

    /**
     * 更新文本内容
     */
    private void updateText() {
        setText(resources[index]);
    }

    public class MyTask extends TimerTask {
        private MyTask() {
        }

        @Override
        public void run() {
            // Runs on the timer thread, so it only posts a message and leaves the view alone.
            mHandler.sendEmptyMessage(1);

        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Advance first, then show, so each tick displays the following entry.
                    index = next();
                    updateText();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        // White single-line text ending in an ellipsis, size 12 sp, with 10 px of vertical
        // padding.
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(12);
        tv.setPadding(0, 10, 0, 10);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setResources(String[] resources) {
        this.resources = resources;
    }

    public void start(long time) {
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after 1 ms, then every time ms; calling start again without stop
        // adds a second task to the same timer.
        timer.scheduleAtFixedRate(new MyTask(), 1, time);
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is nulled and start builds a new one.
            timer.cancel();
            timer = null;
        }
    }

}
