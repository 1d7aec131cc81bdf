package com.evlero.app.module.list

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.a_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlero.app.R
import com.evlero.app.adapter.TvPlayListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.ActivityTvPlayListBinding
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.vm.TvPlayListViewModel
import j.e_2
import l.f_2

class TvPlayListActivity : BaseActivity<TvPlayListViewModel, ActivityTvPlayListBinding>(), f_2 {
    private lateinit var adapter: TvPlayListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_play_list
    }

    override fun initView() {
        super.initView()

        getBinding().imageView.setOnClickListener { finish() }
        // registers this activity for both refresh and load-more callbacks
        val refreshLayout = getBinding().refreshLayout
        refreshLayout.c0 = this
        refreshLayout.d0 = this
        refreshLayout.F = refreshLayout.F || !refreshLayout.b0
        getBinding().refreshLayout.p(true)
        // The span count 3 must stay in step with the first-three and i % 3 checks in
        // itemDecoration.
        getBinding().recyclerView.layoutManager = GridLayoutManager(this, 3)
        getBinding().recyclerView.addItemDecoration(itemDecoration)
        adapter = TvPlayListAdapter()
        adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener<TvPlay> {
            override fun onItemClick(position: Int, item: TvPlay) {
                val intent = Intent(this@TvPlayListActivity, TvPlayDetailActivity::class.java)
                intent.putExtra("tid", item.id)
                startActivity(intent)
            }
        }
        getBinding().recyclerView.adapter = adapter
    }

    override fun initData() {
        // A missing extra gives 0. Values outside 0..4 match no branch and leave the title as the
        // layout sets it.
        getViewModel().pageSize = intent.getIntExtra("type", 0)

        when (getViewModel().pageSize) {
            0 -> {
                getBinding().titleView.text = "最近更新"
            }
            1 -> {
                getBinding().titleView.text = "剧集"
            }
            2 -> {
                getBinding().titleView.text = "电影"
            }
            3 -> {
                getBinding().titleView.text = "综艺"
            }
            4 -> {
                getBinding().titleView.text = "动画"
            }
        }

        // The first page is requested only after type has been assigned above.
        getViewModel().refresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().toast.observe(this) {
            adapter.setData(it)
        }

        getViewModel().hasMore.observe(this) {
            adapter.addData(it)
        }

        getViewModel().refreshing.observe(this) {
            getBinding().refreshLayout.finishRefresh()
        }

        getViewModel().loadingMore.observe(this) {
            getBinding().refreshLayout.finishLoadMore()
        }

        getViewModel().emptyState.observe(this) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
        }

        getViewModel().errorMessage.observe(this) {
            // This clears the no-more-data state set by finishLoadMoreWithNoMoreData, so load-more
            // can fire again.
            getBinding().refreshLayout.setNoMoreData(false)
        }
    }

    /**
     * This callback asks for the next page. The result arrives through hasMore and is
     * appended to the adapter.
     */
    override fun a(refreshLayout: e_2) {
        getViewModel().loadMore()
    }

    /**
     * This callback reloads from the start. The result arrives through toast and replaces the
     * adapter's data.
     */
    override fun b(refreshLayout: SmartRefreshLayout) {
        getViewModel().refresh()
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

            // Positions 0, 1 and 2 make up the first row of the three-column grid, so only they
            // get a top gap.
            r.top = if (i == 0 || i == 1 || i == 2) {
                a_2.b(parent.context, 5.0f)
            } else {
                0
            }
            r.bottom = a_2.b(parent.context, 10.0f)
            // Outer columns get 10 on the outer side and 5 on the inner side, so adjacent cells
            // sum to 5 + 5 = 10 and match the edges. For NO_POSITION, -1 % 3 is -1 in Kotlin, so
            // no branch runs and left and right keep their earlier values.
            when (i % 3) {
                0 -> {
                    r.left = a_2.b(parent.context, 10.0f)
                    r.right = a_2.b(parent.context, 5.0f)
                }
                1 -> {
                    r.left = a_2.b(parent.context, 5.0f)
                    r.right = a_2.b(parent.context, 5.0f)
                }
                2 -> {
                    r.left = a_2.b(parent.context, 5.0f)
                    r.right = a_2.b(parent.context, 10.0f)
                }
            }
        }
    }
}
