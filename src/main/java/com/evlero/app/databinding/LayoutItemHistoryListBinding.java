package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.model.local.History;

/**
 * Base binding for a history row. mHistory holds the row's data, and tvDelete is the one view it
 * exposes.
 */
public abstract class LayoutItemHistoryListBinding extends ViewDataBinding {
    public History mHistory;
    public final TextView tvDelete;

    public LayoutItemHistoryListBinding(Object bindingComponent, View root, TextView tvDelete) {
        // A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.tvDelete = tvDelete;
    }

    public abstract void setHistory(History history);
}
