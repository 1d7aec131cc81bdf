/*
 * Data-binding class for a layout that binds no variables. It only tracks a single pending-rebind
 * flag: invalidateAll raises it and executeBindings clears it. The constructor hands the four
 * views to the base class.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlero.app.R;

public class FragmentSMSBindingImpl extends FragmentSMSBinding {
    /**
     * Maps the tv_empty, srl_refresh, rv_content and tv_load_more ids to binding slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.srl_refresh, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.tv_load_more, 4);
    }

    public FragmentSMSBindingImpl(Object bindingComponent, View root, RecyclerView rvContent, SwipeRefreshLayout srlRefresh, TextView tvEmpty, TextView tvLoadMore) {
        super(bindingComponent, root, rvContent, srlRefresh, tvEmpty, tvLoadMore);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            this.mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }
}
