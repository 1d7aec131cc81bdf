/*
 * Abstract binding base for the search layout. It holds four views as final fields and a mutable
 * viewModel that subclasses set through setViewModel.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evlero.app.vm.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    public final ImageView igFinish;
    /**
     * Not final, because setViewModel may replace it after construction.
     */
    public SearchViewModel viewModel;
    public final RecyclerView contentList;
    public final SmartRefreshLayout refreshLayout;
    public final EditText searchInput;

    public ActivitySearchBinding(Object bindingComponent, View view, EditText searchInput, ImageView igFinish, RecyclerView contentList, SmartRefreshLayout refreshLayout) {
        // One local field, which the implementation uses for the view model's query field.
        super(bindingComponent, view, 1);
        this.searchInput = searchInput;
        this.igFinish = igFinish;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
