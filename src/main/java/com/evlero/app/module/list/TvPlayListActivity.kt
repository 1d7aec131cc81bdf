/*
 * Shows a paged three-column grid of TvPlay items for the category given by the "type" intent
 * extra, with pull-to-refresh and load-more. initData stores the type on the view model, sets the
 * title and requests the first page. Results come back through LiveData: refreshList replaces the
 * adapter's data, moreList appends to it, and the other signals end the spinners or switch the
 * no-more-data state. Tapping a cell opens the detail screen with the play's id as "tid".
 */
package com.evlero.app.module.list

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.ItemClickCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.evlero.app.R
import com.evlero.app.adapter.TvPlayListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.ActivityTvPlayListBinding
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.vm.TvPlayListViewModel
import util.AppUtils

class TvPlayListActivity : BaseActivity<TvPlayListViewModel, ActivityTvPlayListBinding>(), OnRefreshLoadMoreListener {
    private lateinit var adapter: TvPlayListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_play_list
    }

    override fun initView() {
        super.initView()

        binding.igFinish.setOnClickListener { finish() }
        // registers this activity for both refresh and load-more callbacks
        val refreshLayout = binding.srlRefresh
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        binding.srlRefresh.setEnableLoadMore(true)
        // The column count of 3 must match the i % 3 and first-row checks in itemDecoration.
        binding.rvContent.layoutManager = GridLayoutManager(this, 3)
        // itemDecoration is declared further down, but property initializers run when the activity
        // object is built, so it is already set when initView runs.
        binding.rvContent.addItemDecoration(itemDecoration)
        adapter = TvPlayListAdapter()
        adapter.setOnItemClickListener(object : ItemClickCallback<Any?> {
            override fun onClick(data: Any?, position: Int) {
                val item = data as TvPlay
                val intent = Intent(this@TvPlayListActivity, TvPlayDetailActivity::class.java)
                intent.putExtra("tid", item.id)
                startActivity(intent)
            }
        })
        binding.rvContent.adapter = adapter
    }

    override fun initData() {
        // A missing extra gives type 0, which is the first title. A value outside 0 to 4 leaves
        // the title unchanged but is still passed to the view model.
        viewModel.type = intent.getIntExtra("type", 0)

        when (viewModel.type) {
            0 -> {
                binding.tvTitle.text = "最近更新"
            }
            1 -> {
                binding.tvTitle.text = "剧集"
            }
            2 -> {
                binding.tvTitle.text = "电影"
            }
            3 -> {
                binding.tvTitle.text = "综艺"
            }
            4 -> {
                binding.tvTitle.text = "动画"
            }
        }

        // The first page is requested only after the type has been assigned above.
        viewModel.refresh()
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.refreshList.observe(this) {
            adapter.refresh(it as List<TvPlay>?)
        }

        viewModel.moreList.observe(this) {
            adapter.loadMore(it as List<TvPlay>?)
        }

        // The emitted value is ignored: any emission ends the refresh spinner, and the same holds
        // for loadingMore below.
        viewModel.refreshing.observe(this) {
            binding.srlRefresh.finishRefresh()
        }

        viewModel.loadingMore.observe(this) {
            binding.srlRefresh.finishLoadMore()
        }

        // This stops further load-more requests until hasMoreData resets the state, for example
        // after a refresh.
        viewModel.noMoreData.observe(this) {
            binding.srlRefresh.finishLoadMoreWithNoMoreData()
        }

        viewModel.hasMoreData.observe(this) {
            binding.srlRefresh.setNoMoreData(false)
        }
    }

    /**
     * This callback asks for the next page. The result arrives through moreList and is appended to
     * the adapter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    /**
     * This callback reloads from the start. The result arrives through refreshList and replaces the
     * adapter's data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    // spacing for the three-column grid
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            r: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(r, view, parent, state)
            val i = parent.getChildAdapterPosition(view)

            // Positions 0, 1 and 2 form the first grid row, so only they get a 5dp top gap.
            r.top = if (i == 0 || i == 1 || i == 2) {
                AppUtils.dpToPx(parent.context, 5.0f)
            } else {
                0
            }
            r.bottom = AppUtils.dpToPx(parent.context, 10.0f)
            // Outer columns get 10dp on the outer edge and 5dp on the inner edge. Example:
            // position 7 gives 7 % 3 = 1, the middle column, with 5dp on each side, so every gap
            // between columns is 10dp, the same as the screen edges. A view without an adapter
            // position (-1) gives -1 % 3 = -1 in Kotlin, which matches no branch, so its side
            // offsets stay 0.
            when (i % 3) {
                0 -> {
                    r.left = AppUtils.dpToPx(parent.context, 10.0f)
                    r.right = AppUtils.dpToPx(parent.context, 5.0f)
                }
                1 -> {
                    r.left = AppUtils.dpToPx(parent.context, 5.0f)
                    r.right = AppUtils.dpToPx(parent.context, 5.0f)
                }
                2 -> {
                    r.left = AppUtils.dpToPx(parent.context, 5.0f)
                    r.right = AppUtils.dpToPx(parent.context, 10.0f)
                }
            }
        }
    }
}
