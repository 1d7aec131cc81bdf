/*
 * Implements the dialog binding for two lists and two texts with no computed values. Its only
 * state is a dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.R;

public class DialogTvPlayUrlListBindingImpl extends DialogTvPlayUrlListBinding {

    /**
     * Five view ids get slots 1 through 5, each listed once.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.rv_lines, 3);
        sViewsWithIds.put(R.id.rv_episodes, 4);
        sViewsWithIds.put(R.id.tv_alias, 5);
    }

    public long mDirtyFlags;
    public DialogTvPlayUrlListBindingImpl(Object bindingComponent, View root, RecyclerView rvEpisodes, RecyclerView rvLines,
            TextView tvAlias, TextView tvTitle) {
        super(bindingComponent, root, rvEpisodes, rvLines, tvAlias, tvTitle);
    }

    /**
     * The flag is set before requestRebind, so the scheduled pass finds work pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whatever the id; nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions, so clearing the flag finishes the pass.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
