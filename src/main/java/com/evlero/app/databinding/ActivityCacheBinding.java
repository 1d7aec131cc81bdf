/*
 * Holds typed references to six views of one layout so callers reach them without findViewById.
 * Being abstract, it is completed by a subclass that locates the views and passes them to the
 * constructor.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the activity_cache layout, each assigned once in the constructor.
 */
public abstract class ActivityCacheBinding extends ViewDataBinding {
    public final FrameLayout flEmptyContent;
    public final ImageView igFinish;
    public final RecyclerView rvContent;
    public final SmartRefreshLayout srlRefresh;
    public final TextView tvDeleteAll;
    public final TextView tvNotice;

    public ActivityCacheBinding(Object bindingComponent, View view, FrameLayout flEmptyContent, ImageView igFinish, RecyclerView rvContent, SmartRefreshLayout srlRefresh, TextView tvDeleteAll, TextView tvNotice) {
        // The 0 is ViewDataBinding's local field count: this binding registers no observable
        // fields to watch.
        super(bindingComponent, view, 0);
        this.flEmptyContent = flEmptyContent;
        this.igFinish = igFinish;
        this.rvContent = rvContent;
        this.srlRefresh = srlRefresh;
        this.tvDeleteAll = tvDeleteAll;
        this.tvNotice = tvNotice;
    }
}
