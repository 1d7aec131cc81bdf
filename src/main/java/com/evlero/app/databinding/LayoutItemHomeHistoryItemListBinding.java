/*
 * Abstract binding for one entry in the home history list, storing the TvPlay last set and leaving
 * the local field count to the subclass.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public abstract class LayoutItemHomeHistoryItemListBinding extends ViewDataBinding {
    public TvPlay mTvPlay;

    public LayoutItemHomeHistoryItemListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTvPlay(TvPlay tvPlay);
}
