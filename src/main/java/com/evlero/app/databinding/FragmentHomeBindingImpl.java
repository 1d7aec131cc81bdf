/*
 * Implements the home fragment binding: the five views given to the constructor are held by the
 * base class, and no data is bound. invalidateAll sets a dirty flag to 1 and asks for a rebind,
 * hasPendingBindings tests the flag, and executeBindings returns it to 0.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlero.app.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Six view ids are mapped to slots 1 through 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head_tools, 1);
        sViewsWithIds.put(R.id.tv_search_input, 2);
        sViewsWithIds.put(R.id.ig_video_cache_list, 3);
        sViewsWithIds.put(R.id.ig_wish, 4);
        sViewsWithIds.put(R.id.srl_refresh, 5);
        sViewsWithIds.put(R.id.rv_home_item, 6);
    }

    /**
     * Stays zero until invalidateAll runs, since the constructor never sets it.
     */
    public long mDirtyFlags;
    public FragmentHomeBindingImpl(Object bindingComponent, View root, ImageView igVideoCacheList, ImageView igWish,
            RecyclerView rvHomeItem, SwipeRefreshLayout srlRefresh, TextView tvSearchInput) {
        super(bindingComponent, root, igVideoCacheList, igWish, rvHomeItem, srlRefresh, tvSearchInput);
    }

    /**
     * Writes the flag inside the lock, then calls requestRebind outside it.
     */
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
     * Returns true with nothing stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no tracked fields, so no field change asks for a rebind.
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
