/*
 * Binding implementation for the main layout with nothing to bind. viewIndexes gives four view ids
 * slots 1 to 4, and dirtyFlags only tracks a pending rebind between invalidateAll and
 * executeBindings.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evlero.app.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        // fl_main gets slot 1 in this table even though ActivityMainBinding has no field for it.
        sparseIntArray.put(R.id.fl_main, 1);
        viewIndexes.put(R.id.rg_bottom, 2);
        viewIndexes.put(R.id.rb_home, 3);
        viewIndexes.put(R.id.rb_mine, 4);
    }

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
        // requestRebind runs after the lock is released, so the flag is already visible when the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so change callbacks always return false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ActivityMainBindingImpl(Object bindingComponent, View view, RadioButton rbHome, RadioButton rbMine, RadioGroup rgBottom) {
        super(bindingComponent, view, rbHome, rbMine, rgBottom);
    }
}
