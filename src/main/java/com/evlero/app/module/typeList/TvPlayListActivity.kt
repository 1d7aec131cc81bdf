/*
 * Three-column grid list, filtered by the name and type taken from the launching intent, with
 * horizontal country and year filter strips above it. initView builds the grid and the two strips
 * and fills the strips from string array resources. All three adapters send item clicks to
 * TvPlayItemClickListener, told apart by index 0, 1 or 2. Pull-to-refresh and load-more call the
 * view model, which answers through LiveData. Page lists reach TvPlayListCallback through
 * CallbackObserver code 8, and the loading, empty and more-data flags reach TvPlayListObserver
 * indices 0 to 4.
 */
package com.evlero.app.module.typeList

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackObserver
import app.ui.click.ViewClickListener
import app.ui.tvlist.TvPlayItemClickListener
import app.ui.tvlist.TvPlayListCallback
import app.ui.tvlist.TvPlayListObserver
import arrays.ArrayUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evlero.app.R
import com.evlero.app.adapter.FilterListAdapter
import com.evlero.app.adapter.TvPlayListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityTvPlayListBinding
import com.evlero.app.vm.TvPlayListViewModel
import util.AppUtils

class TvPlayListActivity : BaseActivity<TvPlayListViewModel, ActivityTvPlayListBinding>(), OnRefreshListener, OnLoadMoreListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_tv_play_list
    }

    override fun initView() {
        super.initView()
        binding.igFinish.setOnClickListener(ViewClickListener(this, 1))
        // 刷新与加载更多回调均由本页处理
        val refreshLayout = binding.srlRefresh
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        // The load-more footer starts in SmartRefreshLayout's no-more-data state.
        binding.srlRefresh.setNoMoreData(true)
        val manager = GridLayoutManager(this, 3)
        binding.rvContent.layoutManager = manager
        binding.rvContent.addItemDecoration(itemDecoration)
        // The three adapters are lateinit and are created only in initView, so any access before
        // initView throws UninitializedPropertyAccessException.
        adapter = TvPlayListAdapter()
        adapter.setOnItemClickListener(
            TvPlayItemClickListener(
                this,
                0
            )
        )
        binding.rvContent.adapter = adapter

        val c = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvCountry.layoutManager = c
        countryAdapter = FilterListAdapter()
        countryAdapter.setOnItemClickListener(
            TvPlayItemClickListener(
                this,
                1
            )
        )
        binding.rvCountry.adapter = countryAdapter
        val countryArr = resources.getStringArray(R.array.countryArr)
        // The country and year options come straight from resource string arrays, so the resources
        // fix their order and contents.
        countryAdapter.refresh(ArrayUtils.toList(countryArr))

        val y = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvYear.layoutManager = y
        yearAdapter = FilterListAdapter()
        yearAdapter.setOnItemClickListener(
            TvPlayItemClickListener(
                this,
                2
            )
        )
        binding.rvYear.adapter = yearAdapter
        val yearArr = resources.getStringArray(R.array.yearArr)
        yearAdapter.refresh(ArrayUtils.toList(yearArr))
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.refreshList.observe(this, CallbackObserver(8,TvPlayListCallback(this,0)))
        viewModel.moreList.observe(this, CallbackObserver(8,TvPlayListCallback(this,1)))
        viewModel.refreshing.observe(this, TvPlayListObserver(this,0))
        viewModel.loadingMore.observe(this, TvPlayListObserver(this,1))
        viewModel.emptyState.observe(this, TvPlayListObserver(this,2))
        viewModel.hasMoreData.observe(this, TvPlayListObserver(this,3))
        viewModel.noMoreData.observe(this, TvPlayListObserver(this,4))
    }
    /**
     * Spacing for the three-column grid: only the first row gets 5 dp on top, and the column from
     * position % 3 sets the sides, 10 dp on the outer edge and 3 dp elsewhere, so neighbouring
     * cells sit 6 dp apart. Position 4 is column 1, with 3 dp on each side; position 5 is column
     * 2, with 3 dp on the left and 10 dp on the right.
     */
    val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // For a view with no adapter position this is RecyclerView.NO_POSITION (-1). The top
            // offset then falls to 0, and because -1 % 3 is -1, no branch matches and the sides
            // keep the zero set by super.
            val position: Int = parent.getChildAdapterPosition(view)
            when (position) {
                0, 1, 2 -> outRect.top = AppUtils.dpToPx(
                    parent.context,
                    5f
                )
                else -> outRect.top = 0
            }
            when (position % 3) {
                0 -> {
                    outRect.left = AppUtils.dpToPx(
                        parent.context,
                        10f
                    )
                    outRect.right = AppUtils.dpToPx(
                        parent.context,
                        3f
                    )
                }
                1 -> {
                    outRect.left = AppUtils.dpToPx(
                        parent.context,
                        3f
                    )
                    outRect.right = AppUtils.dpToPx(
                        parent.context,
                        3f
                    )
                }
                2 -> {
                    outRect.left = AppUtils.dpToPx(
                        parent.context,
                        3f
                    )
                    outRect.right = AppUtils.dpToPx(
                        parent.context,
                        10f
                    )
                }
            }
        }
    }

    lateinit var adapter :TvPlayListAdapter
    lateinit var countryAdapter :FilterListAdapter
    lateinit var yearAdapter :FilterListAdapter

    /**
     * Both gesture callbacks ignore the layout argument and only forward to the view model.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun initData() {
        // keyword is empty when "name" is missing, and the title then shows nothing.
        viewModel.keyword = intent.getStringExtra("name") ?: ""
        // The "type" extra is 0 when absent.
        viewModel.type = intent.getIntExtra("type",0)
        val name = viewModel.keyword
        binding.tvTitle.text = name
        // The first page is requested only after keyword and type are set.
        viewModel.refresh()
    }
}
