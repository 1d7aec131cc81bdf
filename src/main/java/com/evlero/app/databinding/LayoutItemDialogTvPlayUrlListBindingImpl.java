/*
 * Shows a TvPlayUrl's name in titleView. setPlayUrl stores the value, sets dirty bit 1, notifies
 * observers and requests a rebind. executeBindings then takes and clears the dirty bits, reads the
 * name when bit 1 or 2 is set and hands it to setTextIfChanged with the previously bound name.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.TextView;

import com.evlero.app.beans.TvPlayUrl;

public class LayoutItemDialogTvPlayUrlListBindingImpl extends LayoutItemDialogTvPlayUrlListBinding {
    public String mOldName;
    public long mDirtyFlags;

    public LayoutItemDialogTvPlayUrlListBindingImpl(Object obj, View view, TextView titleView) {
        super(obj, view, titleView);
    }

    @Override
    public final void setPlayUrl(TvPlayUrl url) {
        this.mPlayUrl = url;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String name;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setter that runs after this point sets a fresh bit
            // and gets its own pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        TvPlayUrl url = this.mPlayUrl;
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            // A null url binds a null name.
            name = (url == null) ? null : url.getName();
        } else {
            name = null;
        }
        if (changedFlags != 0) {
            BindingAdapters.setTextIfChanged(this.titleView, this.mOldName, name);
        }
        if (changedFlags != 0) {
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
            // Bit 2 alone still passes the mask of 3 in executeBindings, so the name is re-read
            // even if no url was ever set.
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
        setPlayUrl((TvPlayUrl) variable);
        return true;
    }
}
