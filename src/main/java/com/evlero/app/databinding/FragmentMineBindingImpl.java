/*
 * Implements a fragment binding for six LinearLayout rows, given to the constructor, with no data
 * bound to them. The only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evlero.app.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Seven ids take slots 1 through 7, ig_avatar first.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ig_avatar, 1);
        sViewsWithIds.put(R.id.ll_cache_video, 2);
        sViewsWithIds.put(R.id.ll_wish, 3);
        sViewsWithIds.put(R.id.ll_history, 4);
        sViewsWithIds.put(R.id.ll_suggestion, 5);
        sViewsWithIds.put(R.id.ll_fund, 6);
        sViewsWithIds.put(R.id.ll_setting, 7);
    }

    /**
     * 0 means no bind is pending. Only 1 and 0 are ever written, both under synchronized(this).
     */
    public long mDirtyFlags;
    public FragmentMineBindingImpl(Object bindingComponent, View root, LinearLayout llCacheVideo, LinearLayout llFund,
            LinearLayout llHistory, LinearLayout llSetting, LinearLayout llSuggestion, LinearLayout llWish) {
        super(bindingComponent, root, llCacheVideo, llFund, llHistory, llSetting, llSuggestion, llWish);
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
     * Returns true for every id and keeps nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag; no view is changed.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
