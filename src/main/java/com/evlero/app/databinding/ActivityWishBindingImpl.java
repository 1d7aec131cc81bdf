/*
 * Implements the wish-list binding with no computed values; the five views arrive through the
 * constructor. One flag ties the methods together: invalidateAll sets it to 1 and requests a
 * rebind, hasPendingBindings tests it, and executeBindings sets it back to 0.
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

public class ActivityWishBindingImpl extends ActivityWishBinding {

    /**
     * Gives slots 1 to 5 to the five view ids, each id listed once.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ig_finish, 1);
        sViewsWithIds.put(R.id.tv_delete_all, 2);
        sViewsWithIds.put(R.id.srl_refresh, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
        sViewsWithIds.put(R.id.fl_empty_content, 5);
    }

    /**
     * Starts at 0, so a new instance reports no pending bindings until invalidateAll runs.
     */
    public long mDirtyFlags;
    public ActivityWishBindingImpl(Object bindingComponent, View root, FrameLayout flEmptyContent, ImageView igFinish,
            RecyclerView rvContent, SmartRefreshLayout srlRefresh, TextView tvDeleteAll) {
        super(bindingComponent, root, flEmptyContent, igFinish, rvContent, srlRefresh, tvDeleteAll);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for every id; no variable is kept.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false, because with no tracked fields nothing needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
