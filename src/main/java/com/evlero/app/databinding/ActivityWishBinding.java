/*
 * Base binding that holds five views of a list layout: a FrameLayout, an image, a RecyclerView, a
 * SmartRefreshLayout and a text. The constructor stores each view unchanged and tells
 * ViewDataBinding there are zero local observable fields, so no observable field is tracked for
 * this layout.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ActivityWishBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout flEmptyContent;
    public final android.widget.ImageView igFinish;
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh;
    public final android.widget.TextView tvDeleteAll;

    public ActivityWishBinding(Object _bindingComponent, View _root, android.widget.FrameLayout flEmptyContent, android.widget.ImageView igFinish, androidx.recyclerview.widget.RecyclerView rvContent, com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh, android.widget.TextView tvDeleteAll) {
        super(_bindingComponent, _root, 0);
        this.flEmptyContent = flEmptyContent;
        this.igFinish = igFinish;
        this.rvContent = rvContent;
        this.srlRefresh = srlRefresh;
        this.tvDeleteAll = tvDeleteAll;
    }
}
