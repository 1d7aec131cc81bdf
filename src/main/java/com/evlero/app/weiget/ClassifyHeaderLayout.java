/*
 * Linear layout whose touch dispatch can be switched off with a flag, so that the whole subtree
 * ignores touches while the flag is false.
 */
package com.evlero.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ClassifyHeaderLayout extends LinearLayout {

    /**
     * Starts true, so touches are delivered until setAccent(false) is called.
     */
    private boolean accent = true;

    public ClassifyHeaderLayout(Context context) {
        super(context);
    }

    public ClassifyHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //accent为false时不分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (accent) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Reporting the event as unhandled means no child receives it. When this happens on a
            // down event, the rest of that gesture is not delivered to this view.
            return false;
        }
    }

    public boolean isAccent() {
        return accent;
    }

    public void setAccent(boolean accent) {
        this.accent = accent;
    }
}
