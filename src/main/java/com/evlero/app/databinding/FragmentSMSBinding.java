/*
 * Passes zero as the observable field count to ViewDataBinding, so this binding tracks no fields.
 * Code reaches the list, the refresh container and the two labels directly through public final
 * fields, which are assigned once in the constructor and cannot change afterwards.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the empty and load-more labels, swipe-refresh container and content list; the constructor
 * only stores them.
 */
abstract public class FragmentSMSBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh;
    public final android.widget.TextView tvEmpty;
    public final android.widget.TextView tvLoadMore;

    public FragmentSMSBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView rvContent, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh, android.widget.TextView tvEmpty, android.widget.TextView tvLoadMore) {
        super(_bindingComponent, _root, 0);
        this.rvContent = rvContent;
        this.srlRefresh = srlRefresh;
        this.tvEmpty = tvEmpty;
        this.tvLoadMore = tvLoadMore;
    }
}
