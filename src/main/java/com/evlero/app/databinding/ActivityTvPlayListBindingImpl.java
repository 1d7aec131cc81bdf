/*
 * Binds a screen's six views (an image, a title text, three lists and a refresh layout) with no
 * data expressions. invalidateAll raises a dirty flag and requests a rebind, hasPendingBindings
 * reads that flag, and executeBindings only lowers it again.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evlero.app.R;

public class ActivityTvPlayListBindingImpl extends ActivityTvPlayListBinding {

    /**
     * Assigns slots 1 to 6 to the six view ids, in the order listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ig_finish, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv_country, 3);
        sViewsWithIds.put(R.id.rv_year, 4);
        sViewsWithIds.put(R.id.srl_refresh, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public long mDirtyFlags;
    public ActivityTvPlayListBindingImpl(Object bindingComponent, View root, ImageView igFinish, RecyclerView rvContent,
            RecyclerView rvCountry, RecyclerView rvYear, SmartRefreshLayout srlRefresh, TextView tvTitle) {
        super(bindingComponent, root, igFinish, rvContent, rvCountry, rvYear, srlRefresh, tvTitle);
    }

    /**
     * Sets the flag under the lock before requestRebind, so a hasPendingBindings call made right
     * after sees the pending work.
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
     * Returns true for every variableId and stores nothing.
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
     * Only resets the flag; there is nothing to write into the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
