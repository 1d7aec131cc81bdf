/*
 * Base binding for a URL list row that holds a TvPlayUrl and receives its name label from the
 * caller as a constructor argument.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlayUrl;

public abstract class LayoutItemTvPlayUrlListBinding extends ViewDataBinding {

    public TvPlayUrl item;

    public final TextView nameView;

    public LayoutItemTvPlayUrlListBinding(Object component, View view, TextView nameView) {
        super(component, view, 0);
        this.nameView = nameView;
    }

    public abstract void setItem(TvPlayUrl item);
}
