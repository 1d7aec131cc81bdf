/*
 * Base binding for a dialog layout holding a RecyclerView and two texts. The constructor only
 * stores them and passes zero observable fields, so the binding itself never tracks value changes.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class DialogTvPlayCacheListBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView rvEpisodes;
    public final android.widget.TextView tvClose;
    public final android.widget.TextView tvTitle;

    public DialogTvPlayCacheListBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView rvEpisodes, android.widget.TextView tvClose, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.rvEpisodes = rvEpisodes;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }
}
