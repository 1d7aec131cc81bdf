/*
 * Binding implementation for a layout with no variables or observed fields. viewIndexes maps six
 * view ids to binding slots, and dirtyFlags only records whether a rebind is pending.
 * invalidateAll sets the flag and requests a rebind, and executeBindings just clears it because
 * there is nothing to bind.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evlero.app.R;

public class ActivityCacheBindingImpl extends ActivityCacheBinding {
    /**
     * Keys are view ids and values are slot positions 1 to 6; slot 0 is not listed in this table.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ig_finish, 1);
        viewIndexes.put(R.id.tv_delete_all, 2);
        viewIndexes.put(R.id.tv_notice, 3);
        viewIndexes.put(R.id.srl_refresh, 4);
        viewIndexes.put(R.id.rv_content, 5);
        viewIndexes.put(R.id.fl_empty_content, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with hasPendingBindings, which reads the same field
            // under the same lock.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id while storing nothing.
        return true;
    }

    public ActivityCacheBindingImpl(Object bindingComponent, View view, FrameLayout flEmptyContent, ImageView igFinish, RecyclerView rvContent, SmartRefreshLayout srlRefresh, TextView tvDeleteAll, TextView tvNotice) {
        super(bindingComponent, view, flEmptyContent, igFinish, rvContent, srlRefresh, tvDeleteAll, tvNotice);
    }
}
