/*
 * Fills one history entry from a TvPlay: the thumb goes to the ImageView, the caption to the first
 * TextView and the name to the second. The caption view is hidden when the caption is null or
 * empty. The constructor maps and untags the three views, then calls invalidateAll, so the first
 * pass runs even without a TvPlay. Each later setTvPlay sets bit 1 and requests a new pass.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public class LayoutItemHomeHistoryItemListBindingImpl extends LayoutItemHomeHistoryItemListBinding {
    /**
     * Caption and name bound on the last pass, passed back to setTextIfChanged and refreshed only
     * after a pass that actually bound.
     */
    public String mOldCaption;
    public String mOldName;
    public long mDirtyFlags = -1L;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public LayoutItemHomeHistoryItemListBindingImpl(View view, DataBindingComponent component) {
        // Four slots without an id map: root LinearLayout at 0, thumb ImageView at 1, caption at
        // 2, name at 3.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private LayoutItemHomeHistoryItemListBindingImpl(View view, DataBindingComponent component, Object[] mapBindings) {
        super(component, view, 0);

        LinearLayout layout = (LinearLayout) mapBindings[0];
        layout.setTag(null);

        this.mboundView1 = (ImageView) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) mapBindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) mapBindings[3];
        this.mboundView3.setTag(null);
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
        int captionVisibility;
        long dirtyFlags;
        String name;
        String caption;
        String thumb;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TvPlay tvPlay = this.mTvPlay;
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            if (tvPlay != null) {
                thumb = tvPlay.getThumb();
                name = tvPlay.getName();
                caption = tvPlay.getCaption();
            } else {
                thumb = null;
                name = null;
                caption = null;
            }
            // Unlike the banner page, an empty caption also hides the view: "" and null both give
            // GONE, while "EP 3" gives VISIBLE.
            boolean isEmpty = TextUtils.isEmpty(caption);
            if (changedFlags != 0) {
                dirtyFlags |= isEmpty ? 8 : 4;
            }
            captionVisibility = isEmpty ? View.GONE : View.VISIBLE;
        } else {
            // The bind block below never reads these defaults, since it runs only when bit 1 or
            // bit 2 was set.
            captionVisibility = View.VISIBLE;
            name = null;
            caption = null;
            thumb = null;
        }
        long bindFlags = dirtyFlags & 3;
        if (bindFlags != 0) {
            BindingAdapters.loadImage(this.mboundView1, thumb);
            BindingAdapters.setTextIfChanged(this.mboundView2, this.mOldCaption, caption);
            // The caption text and its visibility are applied in the same pass, so a view hidden
            // for one TvPlay shows again once the next one has a caption.
            this.mboundView2.setVisibility(captionVisibility);
            BindingAdapters.setTextIfChanged(this.mboundView3, this.mOldName, name);
        }
        if (bindFlags != 0) {
            this.mOldCaption = caption;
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
