/*
 * Base binding for a dialog layout with two RecyclerViews and two texts. The constructor keeps
 * each view in a public final field and passes zero observable fields to ViewDataBinding, so the
 * binding reacts to no field changes. Data reaches these views only through code that uses the
 * fields.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class DialogTvPlayUrlListBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView rvEpisodes;
    public final androidx.recyclerview.widget.RecyclerView rvLines;
    public final android.widget.TextView tvAlias;
    public final android.widget.TextView tvTitle;

    public DialogTvPlayUrlListBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView rvEpisodes, androidx.recyclerview.widget.RecyclerView rvLines, android.widget.TextView tvAlias, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.rvEpisodes = rvEpisodes;
        this.rvLines = rvLines;
        this.tvAlias = tvAlias;
        this.tvTitle = tvTitle;
    }
}
