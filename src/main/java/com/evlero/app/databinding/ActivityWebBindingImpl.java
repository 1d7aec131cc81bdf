/*
 * Implements the web-page binding with no data expressions; the three views come from the
 * constructor. One dirty flag moves between invalidateAll, which sets it and requests a rebind,
 * and executeBindings, which clears it.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlero.app.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    /**
     * Gives ig_finish, tv_title and web_view slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ig_finish, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public long mDirtyFlags;
    public ActivityWebBindingImpl(Object bindingComponent, View root, ImageView igFinish, TextView tvTitle, WebView webView) {
        super(bindingComponent, root, igFinish, tvTitle, webView);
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
     * Accepts any variableId by returning true, yet keeps no value.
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
     * Resetting the flag under the lock is all a bind does here.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
