/*
 * Binds one TvPlayUrl to a cache-list row whose only bound view is a name label inside a
 * FrameLayout. setItem stores the item and sets bit 1, and invalidateAll sets bit 2. When either
 * bit is set, executeBindings copies getName into the label and remembers the text in lastName for
 * the next pass.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evlero.app.beans.TvPlayUrl;

public class LayoutItemTvPlayCacheListBindingImpl extends LayoutItemTvPlayCacheListBinding {

    public String lastName;

    public long dirtyFlags = -1L;

    public final TextView nameView;

    public LayoutItemTvPlayCacheListBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);

        // Two slots: the root FrameLayout at index 0 and the name label at index 1.
        Object[] bindings = mapBindings(component, root, 2, null, null);

        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);

        nameView = (TextView) bindings[1];
        nameView.setTag(null);

        setRootTag(root);

        invalidateAll();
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

        // A null item leaves name null, and that null is still passed on below, so setItem(null)
        // still sends a null name to the label.
        if ((flags & 3L) != 0L) {
            if (tvPlayUrl != null) {
                name = tvPlayUrl.getName();
            }
        }

        if ((flags & 3L) != 0L) {
            BindingAdapters.setTextIfChanged(nameView, lastName, name);
        }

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
        // Only id 1 is recognised. A value of another type under that id fails the cast with
        // ClassCastException, and any other id returns false without touching the item.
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
