/*
 * Implements the dialog binding with no data expressions, holding the list and two texts from the
 * constructor. invalidateAll sets a dirty flag and requests a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without touching any view.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.R;

public class DialogTvPlayCacheListBindingImpl extends DialogTvPlayCacheListBinding {

    /**
     * Slots 1 to 3 go to the ids in the order title, close, list.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.rv_episodes, 3);
    }

    public long mDirtyFlags;
    public DialogTvPlayCacheListBindingImpl(Object bindingComponent, View root, RecyclerView rvEpisodes, TextView tvClose,
            TextView tvTitle) {
        super(bindingComponent, root, rvEpisodes, tvClose, tvTitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock and returns true for any non-zero value, false otherwise.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id, with nothing stored.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
