package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.model.local.VideoCache;

/**
 * Row binding for one VideoCache. The delete, download, export and play views are passed in by
 * the caller.
 */
public abstract class LayoutItemVideoCacheListBinding extends ViewDataBinding {

    protected VideoCache mItem;

    public final TextView tvDelete;
    public final TextView tvDownLoad;
    public final TextView tvExport;
    public final TextView tvPlay;

    public LayoutItemVideoCacheListBinding(Object component, View view, TextView tvDelete, TextView tvDownLoad, TextView tvExport, TextView tvPlay) {
        // Zero local fields, so no child object is observed for changes.
        super(component, view, 0);
        this.tvDelete = tvDelete;
        this.tvDownLoad = tvDownLoad;
        this.tvExport = tvExport;
        this.tvPlay = tvPlay;
    }

    public abstract void setItem(VideoCache item);
}
