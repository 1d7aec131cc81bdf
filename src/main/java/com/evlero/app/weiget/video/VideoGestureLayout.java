/*
 * Turns touches on a video area into player commands: horizontal drags seek, vertical drags on the
 * left or right third change light or volume, a long press on the right third changes speed, a
 * double tap toggles play, and single taps are reported. onTouchEvent passes every event to a
 * GestureDetector. Its inner listener reads and writes the shared downX and scrollMode and calls
 * the VideoGestureListener set through setVideoGestureListener. On finger up or cancel,
 * onTouchEvent reports onFinish and clears scrollMode.
 */
package com.evlero.app.weiget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoGestureLayout extends FrameLayout {
    //是否是点击事件
    private boolean isDown;
    //滑动方式 0：未知 1：音量调节 2：亮度调节 3：调节进度
    private static int SCROLL_UNKNOWN = 0;
    private static int SCROLL_VOLUME = 1;
    private static int SCROLL_LIGHT = 2;
    private static int SCROLL_CHANGE_PROGRESS = 3;
    /**
     * Holds the SCROLL_ constant the current drag has locked to; onTouchEvent resets it to
     * SCROLL_UNKNOWN on up or cancel.
     */
    private int scrollMode = SCROLL_UNKNOWN;
    /**
     * Set by onDown; onScroll and onLongPress use downX to pick a screen third, so a drag stays in
     * the zone where it started even if the finger moves out.
     */
    private float downX;
    private float downY;

    private GestureDetector gestureDetector;
    private MySimpleOnGestureListener mySimpleOnGestureListener;


    public interface VideoGestureListener {
        //调节声音
        void onChangeVolume(int direction);

        //调节亮度
        void onChangeLight(int direction);

        //调节进度
        void onChangeProgress(int progress);

        //调节播放速度
        void onChangeSpeed();

        //播放或暂停
        void onPlayOrPause();

        //单击
        void onSingleTapConfirmed();

        //手指抬起
        void onFinish();
    }

    private VideoGestureListener videoGestureListener;

    /**
     * 一般在New出view时调用
     */
    public VideoGestureLayout(@NonNull Context context) {
        super(context);
        mySimpleOnGestureListener = new MySimpleOnGestureListener();
        gestureDetector = new GestureDetector(context, mySimpleOnGestureListener);
    }

    /**
     * 在layout XML中使用出调用
     */
    public VideoGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mySimpleOnGestureListener = new MySimpleOnGestureListener();
        gestureDetector = new GestureDetector(context, mySimpleOnGestureListener);
    }

    /**
     * Inner class so the detector callbacks can read and write downX and scrollMode of the
     * enclosing layout.
     */
    public class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            downX = e.getX();
            downY = e.getY();
            isDown = true;
            // Returning true claims the gesture, so onTouchEvent returns true for ACTION_DOWN and
            // the layout keeps getting the move and up events that drive scrolls, long presses and
            // taps.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x = Math.abs(distanceX);
            float y = Math.abs(distanceY);

            // Without a listener no zone logic runs and scrollMode is left unchanged.
            if (videoGestureListener == null) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            if (x > y) {//水平滑动，调节进度
                // The first direction that acts fixes scrollMode for the whole drag. It is cleared
                // only on ACTION_UP or ACTION_CANCEL, so one drag never mixes progress with light
                // or volume.
                if (scrollMode == SCROLL_UNKNOWN || scrollMode == SCROLL_CHANGE_PROGRESS) {
                    // GestureDetector gives distanceX as previous minus current position, so a
                    // finger moving right gives a negative value and progress +1; moves of one
                    // pixel or less are ignored and lock no mode.
                    if (Math.abs(distanceX) > 1) {
                        videoGestureListener.onChangeProgress(distanceX < 0 ? 1 : -1);
                        scrollMode = SCROLL_CHANGE_PROGRESS;
                    }
                }
            } else {
                // Zones come from downX; e.g. width 900: below 300 is light, 300 up to 600 does
                // nothing, 600 up to 900 is volume, and downX of exactly 0 falls into the middle
                // branch. Upward motion gives a positive distanceY, hence +1.
                if (0 < downX && downX < getWidth() / 3f) {//左侧屏幕竖直滑动，调节亮度
                    if (scrollMode == SCROLL_UNKNOWN || scrollMode == SCROLL_LIGHT) {
                        videoGestureListener.onChangeLight(distanceY < 0 ? -1 : 1);
                        scrollMode = SCROLL_LIGHT;
                    }
                } else if (downX < getWidth() * (2 / 3f)) {//中间屏幕竖直滑动，不操作
                } else if (downX < getWidth()) {//右侧屏幕竖直滑动，调节播放音量
                    if (scrollMode == SCROLL_UNKNOWN || scrollMode == SCROLL_VOLUME) {
                        videoGestureListener.onChangeVolume(distanceY < 0 ? -1 : 1);
                        scrollMode = SCROLL_VOLUME;
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            //右侧1/3长按，切换速度
            if (downX > (getWidth() * 2 / 3)) {
                if (videoGestureListener != null) {
                    videoGestureListener.onChangeSpeed();
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (videoGestureListener != null) {
                videoGestureListener.onPlayOrPause();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (videoGestureListener != null) {
                videoGestureListener.onSingleTapConfirmed();
            }
            return super.onSingleTapConfirmed(e);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // Checked after the detector has seen the event, so it handles the up before the state is
        // cleared and the next drag starts as SCROLL_UNKNOWN.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//手指抬起
            if (videoGestureListener != null) {
                videoGestureListener.onFinish();
            }
            isDown = false;
            scrollMode = SCROLL_UNKNOWN;
        }
        return handled;
    }


    /**
     * Null is accepted, because every callback checks the listener before use.
     */
    public void setVideoGestureListener(VideoGestureListener listener) {
        this.videoGestureListener = listener;
    }

}
