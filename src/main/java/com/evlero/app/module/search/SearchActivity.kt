/*
 * A search screen in which the search field's editor action goes to SearchEditorActionListener and
 * results from SearchViewModel reach SearchListAdapter through observers. The first results and
 * later pages come through separate LiveData streams, each wrapped in a CallbackObserver.
 * Load-more, status and empty-result signals go to SearchObserver instances, each built with its
 * own index. The SmartRefreshLayout is set up for loading more only, and onLoadMore forwards that
 * request to the view model. Item spacing comes from a custom decoration that pads only the first
 * row at the top.
 */
package com.evlero.app.module.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackObserver
import listener.ItemClickListener
import com.evlero.app.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.evlero.app.adapter.SearchListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivitySearchBinding
import com.evlero.app.vm.SearchViewModel
import app.ui.click.SearchEditorActionListener
import app.ui.click.SearchListCallback
import app.ui.click.SearchObserver
import app.ui.click.ViewClickListener
import util.AppUtils

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>(), OnLoadMoreListener {

    /**
     * lateinit, so it must be assigned in initView before any observer or click handler reads it.
     */
    lateinit var adapter: SearchListAdapter

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        super.initView()
        binding.igFinish.setOnClickListener(ViewClickListener(this, 0))
        // Starts in the no-more-data state with pull-to-refresh off, so loading more is the only
        // gesture this layout handles.
        binding.refreshLayout.setNoMoreData(true)
        binding.refreshLayout.setEnableRefresh(false)
        val refreshLayout = binding.refreshLayout
        refreshLayout.setOnLoadMoreListener(this)
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // item 样式
        val layoutManager = LinearLayoutManager(this)
        binding.contentList.layoutManager = layoutManager
        binding.contentList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                //要根据子View的位置，来确定偏移值
                //上下左右为需要的偏移
                val position = parent.getChildAdapterPosition(view)
                // Only the first item gets 10dp above it, while every item gets 10dp below and at
                // the sides, so the gap between items stays 10dp rather than 20dp; a view with no
                // adapter position (-1) also gets no top offset.
                if (position == 0) { //列表第一个位置
                    outRect.top = AppUtils.dpToPx(parent.context, 10f)
                } else {
                    outRect.top = 0
                }
                outRect.bottom = AppUtils.dpToPx(parent.context, 10f)
                outRect.left = AppUtils.dpToPx(parent.context, 10f)
                outRect.right = AppUtils.dpToPx(parent.context, 10f)
            }
        })
        adapter = SearchListAdapter()
        adapter.setOnItemClickListener(ItemClickListener(this, 4))
        binding.contentList.adapter = adapter
    }


    override fun initViewModel() {
        super.initViewModel()
        viewModel.resultList.observe(this, CallbackObserver(5, SearchListCallback(this, 0)))
        viewModel.moreList.observe(this, CallbackObserver(5, SearchListCallback(this, 1)))
        viewModel.loadMoreDone.observe(this, SearchObserver(this, 0))
        viewModel.hasMoreData.observe(this, SearchObserver(this, 1))
        viewModel.noMoreData.observe(this, SearchObserver(this, 2))
        viewModel.noResult.observe(this, SearchObserver(this, 3))
    }

    override fun initData() {
        // Hands the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel)
    }

    /**
     * Called by the refresh layout when the user pulls past the end of the list; the view model
     * fetches the next page, which arrives through moreList.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }
}
