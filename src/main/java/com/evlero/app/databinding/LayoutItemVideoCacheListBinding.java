package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.model.local.VideoCache;

/**
 * Row binding for one VideoCache. The name, size, state and speed views are passed in by the
 * caller.
 */
public abstract class LayoutItemVideoCacheListBinding extends ViewDataBinding {

    protected VideoCache mItem;

    public final TextView nameView;
    public final TextView sizeView;
    public final TextView stateView;
    public final TextView speedView;

    public LayoutItemVideoCacheListBinding(Object component, View view, TextView nameView, TextView sizeView, TextView stateView, TextView speedView) {
        // Zero local fields, so no child object is observed for changes.
        super(component, view, 0);
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.stateView = stateView;
        this.speedView = speedView;
    }

    public abstract void setItem(VideoCache item);
}
