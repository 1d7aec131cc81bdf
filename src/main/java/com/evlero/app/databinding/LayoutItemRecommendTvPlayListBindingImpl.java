/*
 * Binds one recommended TvPlay row: an image loaded through BindingAdapters.loadImage and a title
 * whose visibility depends on whether the name is null. executeBindings uses the banner when it is
 * non-empty and otherwise falls back to the thumb, reading the thumb only in that case. Bits 0x1
 * (item set) and 0x2 (invalidate all) gate the work. Bits 0x4 to 0x20 are set in the local copy
 * while binding to record which way the null and empty checks went.
 */
package com.evlero.app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evlero.app.beans.TvPlay;

import adapter.BindingAdapters;

public class LayoutItemRecommendTvPlayListBindingImpl extends LayoutItemRecommendTvPlayListBinding  {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    public LayoutItemRecommendTvPlayListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots in order: the root LinearLayout, the image view and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutItemRecommendTvPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; the branch bits 0x4 to 0x20 are recomputed locally on each
                // bind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of item
        if (1 == variableId) {
            setItem((TvPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable TvPlay Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed to keep a pending invalidate-all bit for the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so that changes made during binding schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvPlay item = mItem;
        String itemName = null;
        String itemBanner = null;
        String itemThumb = null;
        boolean itemBannerIsEmpty = false;
        int itemNameVisibility = 0;

        // With a null item the banner stays null, so isEmpty is true and the thumb branch is
        // chosen.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.banner
                    itemBanner = item.getBanner();
                    // read item.name
                    itemName = item.getName();
                }

                // read TextUtils.isEmpty(item.banner)
                itemBannerIsEmpty = TextUtils.isEmpty(itemBanner);
            // 0x20 marks an empty banner and 0x10 a non-empty one; only 0x20 is checked below, to
            // decide whether the thumb is read.
            if(itemBannerIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // 0x8 records a null name and 0x4 a present one.
            if(itemName == null) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // read item.name == null ? View.GONE : View.VISIBLE
            itemNameVisibility = itemName == null ? View.GONE : View.VISIBLE;
        }

        // the thumb is only read when the banner is empty
        if ((dirtyFlags & 0x20L) != 0 && item != null) {
            itemThumb = item.getThumb();
        }

        String array = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: banner "" with thumb "t.jpg" gives "t.jpg"; banner "b.jpg" gives "b.jpg"
            // whatever the thumb.
            if (itemBannerIsEmpty) {
                    array = itemThumb;
            } else {
                    array = itemBanner;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // array can be null when both the banner and the thumb are missing; it is passed
            // through as is.
            BindingAdapters.loadImage(this.imageView, array);
            TextViewBindingAdapter.setText(this.titleView, itemName);
            // Set in the same pass as the text, so a null name both clears the text and hides the
            // view.
            this.titleView.setVisibility(itemNameVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
