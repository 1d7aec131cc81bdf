/*
 * Renders a TvPlayLine into titleView as its name followed by its count in brackets. setPlayLine
 * or setVariable stores the line and marks it dirty, and invalidateAll marks everything dirty.
 * executeBindings later reads and clears those bits under the lock, rebuilds the text and
 * remembers it for the next pass.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.TextView;


import com.evlero.app.beans.TvPlayLine;

public class LayoutItemDialogTvPlayLineListBindingImpl extends LayoutItemDialogTvPlayLineListBinding {
    /**
     * Text bound on the previous pass, handed back to setTextIfChanged alongside the new text.
     */
    public String mOldTitle;
    public long mDirtyFlags;

    public LayoutItemDialogTvPlayLineListBindingImpl(Object obj, View view, TextView titleView) {
        super(obj, view, titleView);
    }

    @Override
    public final void setPlayLine(TvPlayLine line) {
        this.mPlayLine = line;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TvPlayLine line = this.mPlayLine;
        // Bit 1 comes from setPlayLine and bit 2 from invalidateAll; either one triggers a
        // rebuild.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            int count;
            if (line != null) {
                count = line.getCount();
                title = line.getName();
            } else {
                // A null line leaves the count at 0.
                count = 0;
            }
            // "name(count)"
            title = title + "(" + count + ")";
        }
        if (changedFlags != 0) {
            BindingAdapters.setTextIfChanged(this.titleView, this.mOldTitle, title);
        }
        if (changedFlags != 0) {
            this.mOldTitle = title;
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
        setPlayLine((TvPlayLine) variable);
        return true;
    }
}
