/*
 * Binding implementation for the history layout, which has no variables. viewIndexes assigns slots
 * 1 to 5 to its views. dirtyFlags moves between 1 (set by invalidateAll) and 0 (cleared by
 * executeBindings), which is all hasPendingBindings reports.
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

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
    /**
     * Differs from the cache layout's table only by having no tv_notice entry, so srl_refresh,
     * rv_content and fl_empty_content each sit one slot lower.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ig_finish, 1);
        viewIndexes.put(R.id.tv_delete_all, 2);
        viewIndexes.put(R.id.srl_refresh, 3);
        viewIndexes.put(R.id.rv_content, 4);
        viewIndexes.put(R.id.fl_empty_content, 5);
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
            // True from an invalidateAll call until the next executeBindings.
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
        // With no fields registered, every change notification is ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id even though no variable is kept.
        return true;
    }

    public ActivityHistoryBindingImpl(Object bindingComponent, View view, FrameLayout flEmptyContent, ImageView igFinish, RecyclerView rvContent, SmartRefreshLayout srlRefresh, TextView tvDeleteAll) {
        super(bindingComponent, view, flEmptyContent, igFinish, rvContent, srlRefresh, tvDeleteAll);
    }
}
