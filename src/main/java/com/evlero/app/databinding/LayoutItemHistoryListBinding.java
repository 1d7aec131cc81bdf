package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.model.local.History;

/**
 * Base binding for a history row. mHistory holds the row's data, and titleView is the one view it
 * exposes.
 */
public abstract class LayoutItemHistoryListBinding extends ViewDataBinding {
    public History mHistory;
    public final TextView titleView;

    public LayoutItemHistoryListBinding(Object bindingComponent, View root, TextView titleView) {
        // A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }

    public abstract void setHistory(History history);
}
