/*
 * Concrete banner-section binding with nothing to evaluate. It keeps one pending flag that
 * invalidateAll sets and executeBindings clears, so hasPendingBindings is true only between those
 * two calls.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class LayoutItemHomeBannerBindingImpl extends LayoutItemHomeBannerBinding {
    public long mDirtyFlags;

    public LayoutItemHomeBannerBindingImpl(Object obj, View view, ViewPager2 bannerPager) {
        super(obj, view, bannerPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it, since this class has no variable field.
        return true;
    }
}
