/*
 * Provides five views of the home layout as public final fields, set once by the constructor from
 * views a concrete subclass passes in.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the fragment_home layout, each assigned once in the constructor.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ImageView igVideoCacheList;
    public final ImageView igWish;
    /**
     * RefreshRunnable reads this list's row at adapter position 0 as the banner it pages through.
     */
    public final RecyclerView rvHomeItem;
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvSearchInput;

    public FragmentHomeBinding(Object bindingComponent, View view, ImageView igVideoCacheList, ImageView igWish, RecyclerView rvHomeItem, SwipeRefreshLayout srlRefresh, TextView tvSearchInput) {
        // Passing 0 local fields means no field here triggers a rebind when it changes.
        super(bindingComponent, view, 0);
        this.igVideoCacheList = igVideoCacheList;
        this.igWish = igWish;
        this.rvHomeItem = rvHomeItem;
        this.srlRefresh = srlRefresh;
        this.tvSearchInput = tvSearchInput;
    }
}
