/*
 * Binds a TvPlayUrl's name into the name label supplied by the caller. dirtyFlags starts at 0 and
 * the constructor does not call invalidateAll, so nothing is bound and hasPendingBindings returns
 * false until setItem or invalidateAll sets a bit. executeBindings then takes and clears the flags
 * under the lock and writes the name when bit 1 or 2 is set.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.TextView;

import com.evlero.app.beans.TvPlayUrl;

public class LayoutItemTvPlayUrlListBindingImpl extends LayoutItemTvPlayUrlListBinding {

    public String lastName;

    public long dirtyFlags;

    public LayoutItemTvPlayUrlListBindingImpl(Object object, View view, TextView nameView) {
        super(object, view, nameView);
    }

    @Override
    public final void setItem(TvPlayUrl item) {
        this.item = item;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        TvPlayUrl tvPlayUrl = this.item;

        String name = null;
        // The null check shares the flag test, so a null item leaves name null and the label is
        // still sent null.
        if ((flags & 3L) != 0L && tvPlayUrl != null) {
            name = tvPlayUrl.getName();
        }

        if ((flags & 3L) != 0L) {
            BindingAdapters.setTextIfChanged(nameView, lastName, name);
        }

        // Stored after the label update so the next call gets this name as its previous value.
        if ((flags & 3L) != 0L) {
            lastName = name;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean flag = true;
        if (1 == variableId) {
            setItem((TvPlayUrl) object);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
