/*
 * Abstract binding for one TvPlay entry in a home list, keeping the TvPlay last set and forwarding
 * the local field count to ViewDataBinding.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public abstract class LayoutItemHomeTvPlayListBinding extends ViewDataBinding {
    public TvPlay mTvPlay;

    public LayoutItemHomeTvPlayListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTvPlay(TvPlay tvPlay);
}
