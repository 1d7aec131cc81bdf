package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title, subtitle, swipe-refresh container and content list; the constructor only stores
 * them.
 */
abstract public class FragmentSMSBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvTitle;

    public FragmentSMSBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView rvContent, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh, android.widget.TextView tvSubtitle, android.widget.TextView tvTitle) {
        // Zero observable fields, so no data change ever marks this binding dirty.
        super(_bindingComponent, _root, 0);
        this.rvContent = rvContent;
        this.srlRefresh = srlRefresh;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
}
