/*
 * Abstract binding for a filter row that binds no variables and only exposes its titleView to
 * callers.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemFilterListBinding extends ViewDataBinding {

    public final TextView titleView;

    public LayoutItemFilterListBinding(Object obj, View view, TextView titleView) {
        super(obj, view, 0);
        this.titleView = titleView;
    }
}
