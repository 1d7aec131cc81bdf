/*
 * Binds one TvPlayUrl row by copying the item's name into the row's TextView. setItem stores the
 * item, ORs dirty bit 0x1, notifies listeners and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags, and if either bit is set it reads the name and
 * writes it to the view. A null item still triggers the write, with null text.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutItemDialogFullscreenTvPlayUrlListBindingImpl extends LayoutItemDialogFullscreenTvPlayUrlListBinding  {

    @NonNull
    public final TextView textView;

    public LayoutItemDialogFullscreenTvPlayUrlListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Array size 2: the root FrameLayout at slot 0 and the TextView at slot 1; no id map is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutItemDialogFullscreenTvPlayUrlListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, separate from setItem's 0x1, so the 0x3 mask in
                // executeBindings catches either.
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
            setItem((com.evlero.app.beans.TvPlayUrl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable com.evlero.app.beans.TvPlayUrl Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending invalidate-all bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 1 hear of the change before the rebind is scheduled.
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
            // Snapshot and reset under the lock, so flags set while binding runs schedule another
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        com.evlero.app.beans.TvPlayUrl item = mItem;

        // Example: a fresh binding after invalidateAll and setItem holds 0x3, so the name is read;
        // flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // itemName stays null for a null item, so the text is cleared rather than left stale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
