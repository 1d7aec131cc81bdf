/*
 * Abstract binding base for the history layout. It exposes five of its views as final public
 * fields, so screens can reach them directly, and leaves the binding logic to
 * ActivityHistoryBindingImpl.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    public final FrameLayout flEmptyContent;
    public final ImageView igFinish;
    public final RecyclerView rvContent;
    public final SmartRefreshLayout srlRefresh;
    public final TextView tvDeleteAll;

    public ActivityHistoryBinding(Object bindingComponent, View view, FrameLayout flEmptyContent, ImageView igFinish, RecyclerView rvContent, SmartRefreshLayout srlRefresh, TextView tvDeleteAll) {
        // A local field count of 0 means this layout observes no fields; ActivitySearchBinding
        // passes 1 for its one observed field.
        super(bindingComponent, view, 0);
        this.flEmptyContent = flEmptyContent;
        this.igFinish = igFinish;
        this.rvContent = rvContent;
        this.srlRefresh = srlRefresh;
        this.tvDeleteAll = tvDeleteAll;
    }
}
