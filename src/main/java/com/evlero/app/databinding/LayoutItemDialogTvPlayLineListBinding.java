/*
 * Abstract binding for a play-line row: it holds the TvPlayLine last set and exposes titleView,
 * leaving subclasses to schedule the rebind when setPlayLine is called.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlayLine;

public abstract class LayoutItemDialogTvPlayLineListBinding extends ViewDataBinding {
    public TvPlayLine mPlayLine;
    public final TextView titleView;

    public LayoutItemDialogTvPlayLineListBinding(Object obj, View view, TextView titleView) {
        super(obj, view, 0);
        this.titleView = titleView;
    }

    public abstract void setPlayLine(TvPlayLine line);
}
