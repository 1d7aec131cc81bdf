/*
 * Binding implementation for the splash layout with no view table, variables or observed fields.
 * dirtyFlags only marks a rebind requested by invalidateAll until executeBindings clears it.
 */
package com.evlero.app.databinding;

import android.view.View;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public long dirtyFlags;


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so the flag is set before the rebind is scheduled.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ActivitySplashBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        // The caller decides the local field count; it is forwarded unchanged.
        super(bindingComponent, view, localFieldCount);
    }
}
