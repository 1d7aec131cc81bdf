/*
 * Abstract binding for a play-URL row: it keeps the TvPlayUrl last set in mPlayUrl and exposes
 * titleView, with subclasses deciding how setPlayUrl triggers a rebind.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlayUrl;

public abstract class LayoutItemDialogTvPlayUrlListBinding extends ViewDataBinding {
    public TvPlayUrl mPlayUrl;
    public final TextView titleView;

    public LayoutItemDialogTvPlayUrlListBinding(Object obj, View view, TextView titleView) {
        super(obj, view, 0);
        this.titleView = titleView;
    }

    public abstract void setPlayUrl(TvPlayUrl url);
}
