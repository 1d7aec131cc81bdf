/*
 * Abstract binding for one banner page, holding the TvPlay last set and passing the local field
 * count straight to ViewDataBinding.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public abstract class LayoutItemHomeBannerListBinding extends ViewDataBinding {
    public TvPlay mTvPlay;

    public LayoutItemHomeBannerListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTvPlay(TvPlay tvPlay);
}
