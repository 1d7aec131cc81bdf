/*
 * Paged suggestion list with pull-to-refresh and load-more. The activity registers itself as both
 * refresh listeners, and each gesture only calls refresh or loadMore on the view model. The view
 * model answers through LiveData: refreshList and moreList reach SuggestionListConsumer indices 0
 * and 1 through CallbackObserver code 7. The refreshing, loadingMore, hasMoreData, noMoreData and
 * emptyState values reach SuggestionObserver indices 0 to 4.
 */
package com.evlero.app.module.suggestion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackObserver
import app.module.suggestion.SuggestionListClickListener
import app.module.suggestion.SuggestionListConsumer
import app.module.suggestion.SuggestionObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evlero.app.R
import com.evlero.app.adapter.SuggestionListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivitySuggestionListBinding
import com.evlero.app.vm.SuggestionListViewModel
import util.AppUtils

/**
 * Implementing OnRefreshListener and OnLoadMoreListener routes the refresh layout's callbacks
 * here: onLoadMore loads more and onRefresh refreshes.
 */
class SuggestionListActivity : BaseActivity<SuggestionListViewModel, ActivitySuggestionListBinding>(), OnRefreshListener, OnLoadMoreListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_suggestion_list
    }

    override fun initView() {
        super.initView()
        binding.igFinish.setOnClickListener(SuggestionListClickListener(this, 0))
        binding.tvEdit.setOnClickListener(SuggestionListClickListener(this, 1))
        // 刷新与加载更多回调均由本页处理
        val refreshLayout = binding.srlRefresh
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        val manager = LinearLayoutManager(this)
        binding.rvContent.layoutManager = manager
        // Every row gets 15 dp on both sides and 10 dp above, so the gap between rows and above
        // the first row is 10 dp; the bottom keeps the zero set by super.
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = AppUtils.dpToPx(
                    parent.context,
                    15f
                )
                outRect.right = AppUtils.dpToPx(
                    parent.context,
                    15f
                )
                outRect.top = AppUtils.dpToPx(
                    parent.context,
                    10f
                )
            }
        }
        binding.rvContent.addItemDecoration(itemDecoration)
        // adapter is built in its property initializer rather than here; this line only attaches
        // it to the list.
        binding.rvContent.adapter = adapter
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.refreshList.observe(this, CallbackObserver(7,SuggestionListConsumer(this,0)))
        viewModel.moreList.observe(this, CallbackObserver(7,SuggestionListConsumer(this,1)))
        viewModel.refreshing.observe(this, SuggestionObserver(this,0))
        viewModel.loadingMore.observe(this, SuggestionObserver(this,1))
        viewModel.hasMoreData.observe(this, SuggestionObserver(this,2))
        viewModel.noMoreData.observe(this, SuggestionObserver(this,3))
        viewModel.emptyState.observe(this, SuggestionObserver(this,4))
    }

    val adapter = SuggestionListAdapter()

    /**
     * The refresh layout calls this when the user pulls past the end of the list; the call just
     * forwards to the view model, which reports back through the observers registered in
     * initViewModel.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * The first page loads through the same refresh call that pull-to-refresh uses in onRefresh.
     */
    override fun initData() {
        viewModel.refresh()
    }
}
