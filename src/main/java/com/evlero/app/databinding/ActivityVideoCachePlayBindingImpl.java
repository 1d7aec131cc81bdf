/*
 * Wraps the one-view playback layout, holding just the player. A single flag tracks whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.evlero.app.R;
import com.evlero.app.weiget.video.YJPlayerView;

public class ActivityVideoCachePlayBindingImpl extends ActivityVideoCachePlayBinding {

    /**
     * Only the player id is mapped, to slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
    }

    public long mDirtyFlags;
    public ActivityVideoCachePlayBindingImpl(Object bindingComponent, View root, YJPlayerView player) {
        super(bindingComponent, root, player);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any variable without storing it.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields exist, so changes never trigger a rebind from here.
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
