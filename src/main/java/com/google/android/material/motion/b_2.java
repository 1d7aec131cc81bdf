/*
 * One animator update listener serving two targets: c picks which static helper receives the
 * animator on every frame, and e is cast to the type that helper expects.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int c;
    public final ViewGroup e;

    /**
     * The caller must pass a ViewGroup that matches the selector, because the cast happens on
     * every frame.
     */
    public b_2(ViewGroup viewGroup, int i) {
        this.c = i;
        this.e = viewGroup;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Case 0 needs a ClippableRoundedCornerLayout; any other value needs a DrawerLayout, or
        // the cast throws ClassCastException.
        switch (this.c) {
            case 0:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.e, valueAnimator);
                return;
            default:
                DrawerLayoutUtils.a((DrawerLayout) this.e, valueAnimator);
                return;
        }
    }
}
