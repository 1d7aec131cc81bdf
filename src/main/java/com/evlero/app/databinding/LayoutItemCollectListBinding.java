package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.model.local.Collect;

/**
 * Base binding for a collect list row. mCollect holds the row's data, and tvDelete is the one
 * view it exposes.
 */
public abstract class LayoutItemCollectListBinding extends ViewDataBinding {
    public Collect mCollect;
    public final TextView tvDelete;

    public LayoutItemCollectListBinding(Object obj, View view, TextView tvDelete) {
        // Passes 0 local field count, so no observable fields of the row are watched.
        super(obj, view, 0);
        this.tvDelete = tvDelete;
    }

    public abstract void setCollect(Collect collect);
}
