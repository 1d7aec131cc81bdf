package com.evlero.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.beans.HomeListItem;

/**
 * Base binding for a home history section. llMore is the ll_more view and recyclerView is the
 * rv_content view, both handed in by the subclass from binding slots 2 and 3.
 */
public abstract class LayoutItemHomeHistoryBinding extends ViewDataBinding {

    public final LinearLayout llMore;
    public HomeListItem mHomeItem;
    public final RecyclerView recyclerView;

    public LayoutItemHomeHistoryBinding(Object bindingComponent, View root, LinearLayout llMore, RecyclerView recyclerView) {
        // A local field count of 0 means no fields of mHomeItem are observed.
        super(bindingComponent, root, 0);
        this.llMore = llMore;
        this.recyclerView = recyclerView;
    }

    public abstract void setHomeItem(HomeListItem homeItem);
}
