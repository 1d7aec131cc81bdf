/*
 * Keeps six views of the list layout as fields assigned once at construction: three RecyclerViews,
 * a SmartRefreshLayout, an ImageView and a TextView.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the activity_tv_play_list layout, each assigned once in the constructor.
 */
public abstract class ActivityTvPlayListBinding extends ViewDataBinding {
    public final ImageView igFinish;
    public final RecyclerView rvContent;
    public final RecyclerView rvCountry;
    public final RecyclerView rvYear;
    public final SmartRefreshLayout srlRefresh;
    public final TextView tvTitle;

    /**
     * rvContent, rvCountry and rvYear share a type, so the arguments must follow the parameter
     * order exactly.
     */
    public ActivityTvPlayListBinding(Object bindingComponent, View view, ImageView igFinish, RecyclerView rvContent, RecyclerView rvCountry, RecyclerView rvYear, SmartRefreshLayout srlRefresh, TextView tvTitle) {
        // 0 tells ViewDataBinding there are no observable local fields.
        super(bindingComponent, view, 0);
        this.igFinish = igFinish;
        this.rvContent = rvContent;
        this.rvCountry = rvCountry;
        this.rvYear = rvYear;
        this.srlRefresh = srlRefresh;
        this.tvTitle = tvTitle;
    }
}
