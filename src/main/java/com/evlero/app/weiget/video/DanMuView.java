/*
 * Shows scrolling text overlays. Each emitted DanMu becomes a TextView child that slides from just
 * past the right edge to just past the left edge over ten seconds, then is removed when its
 * animation ends or is cancelled. Rows are handed out in turn: emit works out how many
 * child-heights fit in the full height or the top half, and each animation start places the child
 * on the next row, wrapping to the top. cleanDM clears the children and both row counters, and
 * TYPE_NONE makes emit drop new items.
 */
package com.evlero.app.weiget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DanMuView extends FrameLayout {
    public static final int TYPE_FULL_SCREEN = 0;
    public static final int TYPE_HALF_SCREEN = 1;
    public static final int TYPE_NONE = -1;
    private int type = TYPE_FULL_SCREEN;
    /**
     * Row count, recomputed on every emit from the newest child's measured height.
     */
    private int lines;
    /**
     * Next row to use; advanced when an animation starts and reset to 0 when it reaches lines.
     */
    private int lineIndex;
    /**
     * Passed to TextView.setTextSize(float), so it is in scaled pixels.
     */
    private float dmTextSize = 12.0f;

    /**
     * One overlay item; its data object is handed to the click listener when the shown text is
     * tapped.
     */
    public static class DanMu {
        private String text;
        private long time;
        private Object data;
        private OnDanMuClickListener onDanMuClickListener;


        public interface OnDanMuClickListener {
            void onClick(Object data);
        }


        public DanMu() {
        }

        public DanMu(String text, long time, Object data, OnDanMuClickListener onDanMuClickListener) {
            this.text = text;
            this.time = time;
            this.data = data;
            this.onDanMuClickListener = onDanMuClickListener;
        }

        public Object getData() {
            return data;
        }

        public OnDanMuClickListener getOnDanMuClickListener() {
            return onDanMuClickListener;
        }

        public String getText() {
            return text;
        }

        public long getTime() {
            return time;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setOnDanMuClickListener(OnDanMuClickListener onDanMuClickListener) {
            this.onDanMuClickListener = onDanMuClickListener;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    public DanMuView(@NonNull Context context) {
        super(context);
    }

    public DanMuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void cleanDM() {
        removeAllViews();
        lineIndex = 0;
        lines = 0;
    }

    public View createDanMuView(DanMuView.DanMu danMu) {
        final TextView textView = new TextView(getContext());
        textView.setText(danMu.text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (danMu.onDanMuClickListener != null)
                    danMu.onDanMuClickListener.onClick(danMu.data);
            }
        });
        textView.setSingleLine();
        textView.setTextSize(dmTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Alpha 125 of 255 gives roughly half-transparent white text.
        textView.setTextColor(Color.argb(125, 255, 255, 255));
        textView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        return textView;
    }

    public int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 is 13.75
        // + 0.5 = 14.25, giving 14.
        return (int) (dp * scale + 0.5f);
    }

    public void emit(DanMu danMu) {
        if (type == TYPE_NONE) return;
        final View dmView = createDanMuView(danMu);
        addView(dmView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The child is measured here so its height and width are known before layout, for the row
        // count and the animation's end point.
        measureChild(dmView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (type == TYPE_FULL_SCREEN) {
            // Integer division keeps only whole rows: a 600 px view with 40 px children gives 15
            // rows, or 300 / 40 = 7 in half-screen mode.
            lines = getHeight() / dmView.getMeasuredHeight();
        } else {
            lines = (getHeight() / 2) / dmView.getMeasuredHeight();
        }
        // Wraps to the top once every row was used, or when a taller child lowered the row count.
        if (lineIndex >= lines) lineIndex = 0;
        // Starts at x equal to the view's width and ends at minus the child's width, so the text
        // enters and leaves fully off screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dmView, "translationX", getWidth(), -dmView.getMeasuredWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                removeView(dmView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(dmView);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When no row fits, the child keeps its default position and the row index is not
                // advanced.
                if (lines == 0) return;
                int height = dmView.getMeasuredHeight();
                // Row n sits at n times the child height: with 40 px children, row 3 is at y =
                // 120.
                dmView.setY(lineIndex * height);
                lineIndex++;
            }
        });
        // The duration is fixed, so with linear motion a wider item covers more distance and moves
        // faster: in a 1000 px view a 200 px child travels 1200 px in ten seconds.
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
