/*
 * Base binding for a TV-play list row that exposes the bound TvPlay as the public item field;
 * subclasses implement setItem.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public abstract class LayoutItemTvPlayListBinding extends ViewDataBinding {

    public TvPlay item;

    public LayoutItemTvPlayListBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public abstract void setItem(TvPlay item);
}
