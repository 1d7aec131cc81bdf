/*
 * Binds a TvPlay to one banner page: its banner goes to the ImageView and its name to the
 * TextView, which is hidden when the name is null. The public constructor maps the three views,
 * clears their tags and calls invalidateAll, so the first executeBindings fills the page even
 * before setTvPlay is called. Later setTvPlay calls mark bit 1 and request another pass.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public class LayoutItemHomeBannerListBindingImpl extends LayoutItemHomeBannerListBinding {
    public String mOldName;
    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll replaces it with bit 2.
     */
    public long mDirtyFlags = -1L;
    public final ImageView mboundView1;
    public final TextView mboundView2;

    public LayoutItemHomeBannerListBindingImpl(View view, DataBindingComponent component) {
        // Three slots with no id map: 0 is the root LinearLayout, 1 the ImageView, 2 the TextView.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private LayoutItemHomeBannerListBindingImpl(View view, DataBindingComponent component, Object[] mapBindings) {
        super(component, view, 0);

        LinearLayout layout = (LinearLayout) mapBindings[0];
        // The binding tags only serve mapBindings in locating the views, so each is cleared once
        // mapped.
        layout.setTag(null);

        this.mboundView1 = (ImageView) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) mapBindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setTvPlay(TvPlay tvPlay) {
        this.mTvPlay = tvPlay;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int nameVisibility;
        long dirtyFlags;
        String name;
        String banner;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TvPlay tvPlay = this.mTvPlay;
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            if (tvPlay != null) {
                name = tvPlay.getName();
                banner = tvPlay.getBanner();
            } else {
                // A null TvPlay binds null for both banner and name, and the text view is then
                // hidden.
                banner = null;
                name = null;
            }
            boolean nameMissing = name == null;
            if (changedFlags != 0) {
                dirtyFlags |= nameMissing ? 8 : 4;
            }
            // Only a null name hides the text, so an empty name still leaves the view visible.
            nameVisibility = nameMissing ? View.GONE : View.VISIBLE;
        } else {
            // Placeholders only; with neither bit 1 nor bit 2 set, the bind block below is
            // skipped.
            nameVisibility = View.VISIBLE;
            banner = null;
            name = null;
        }
        long bindFlags = dirtyFlags & 3;
        if (bindFlags != 0) {
            // Image, text and visibility are applied together, so a new TvPlay never leaves a
            // stale banner beside a fresh name.
            BindingAdapters.loadImage(this.mboundView1, banner);
            BindingAdapters.setTextIfChanged(this.mboundView2, this.mOldName, name);
            this.mboundView2.setVisibility(nameVisibility);
        }
        if (bindFlags != 0) {
            this.mOldName = name;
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setTvPlay((TvPlay) variable);
        return true;
    }
}
