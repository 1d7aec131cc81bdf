/*
 * Binding for the filter row with no bound expressions: invalidateAll raises a pending flag and
 * requests a rebind, and executeBindings does nothing but clear it.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

public class LayoutItemFilterListBindingImpl extends LayoutItemFilterListBinding {
    public long mDirtyFlags;

    public LayoutItemFilterListBindingImpl(Object obj, View view, TextView titleView) {
        super(obj, view, titleView);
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
            // Sets rather than ORs the flag, since one bit is all this class tracks.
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
        // Any variable id is reported as handled, though nothing is stored or bound.
        return true;
    }
}
