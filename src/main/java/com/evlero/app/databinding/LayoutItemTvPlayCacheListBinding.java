/*
 * Base binding for a cache-list row that exposes a single TvPlayUrl as the public item field;
 * subclasses implement setItem.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlayUrl;

public abstract class LayoutItemTvPlayCacheListBinding extends ViewDataBinding {

    public TvPlayUrl item;

    public LayoutItemTvPlayCacheListBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public abstract void setItem(TvPlayUrl item);
}
