/*
 * Shows the home list with pull-to-refresh and three header buttons, and posts a delayed task only
 * while the page is really on screen. initData shows the refresh spinner and asks the view model
 * to load the home list; the list, error and refresh observers receive the results. The resume,
 * pause, hidden-change and user-visible-hint callbacks all re-run refreshList and/or
 * scheduleAutoRefresh. Both methods check the same four conditions: user-visible, resumed, not
 * hidden and lazily loaded.
 */
package com.evlero.app.module.main.home

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlero.app.R
import com.evlero.app.adapter.HomeItemListAdapter
import com.evlero.app.base.BaseFragment
import com.evlero.app.beans.HomeListItem
import com.evlero.app.databinding.FragmentHomeBinding
import com.evlero.app.vm.HomeViewModel
import com.evlero.app.vm.MainViewModel
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.ListUpdateCallback
import app.ui.callbacks.ViewActionListener
import home.HomeClickListener
import home.HomeObserver
import app.ui.refresh.RefreshRunnable

class HomeFragment : BaseFragment<MainViewModel, HomeViewModel, FragmentHomeBinding>() {

    /**
     * Bound to the looper of the thread that constructs the fragment. The !! throws if that thread
     * has no looper.
     */
    val handler = Handler(Looper.myLooper()!!)
    lateinit var homeItemListAdapter: HomeItemListAdapter
    /**
     * A single instance is kept so that removeCallbacks can match and cancel the pending post.
     */
    val autoRefreshTask = RefreshRunnable(this, 0)

    /**
     * 布局id
     */
    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * 初始化视图
     */
    override fun initView() {
        /*
         * 刷新视图
         */
        binding.srlRefresh.setColorSchemeColors(Color.RED)
        binding.srlRefresh.setOnRefreshListener(ViewActionListener(this, 4))
        /*
         * 搜索点击事件
         */
        binding.tvSearchInput.setOnClickListener(HomeClickListener(this, 0))
        /*
         * 缓存点击事件
         */
        binding.igVideoCacheList.setOnClickListener(HomeClickListener(this, 1))
        /*
         * 心愿点击事件
         */
        binding.igWish.setOnClickListener(HomeClickListener(this, 2))
        /*
         * 内容列表
         */
        binding.rvHomeItem.layoutManager = LinearLayoutManager(context)
        binding.rvHomeItem.addItemDecoration(HomeItemDecoration(this))
        binding.rvHomeItem.isNestedScrollingEnabled = true
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.listData.observe(this, CallbackObserver(3, ListUpdateCallback(this, 2)))
        viewModel.errorData.observe(this, HomeObserver(this, 0))
        viewModel.refreshData.observe(this, HomeObserver(this, 1))
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The spinner is set from code because setting isRefreshing does not fire the refresh
        // listener.
        binding.srlRefresh.isRefreshing = true
        viewModel.loadHome()
    }

    fun scheduleAutoRefresh() {
        // Removing before posting keeps at most one task pending, so repeated calls just restart
        // the 5000 ms timer. In onPause, isResumed is already false, so the pending task is
        // cancelled and does not run off screen.
        if (userVisibleHint && isResumed && !isHidden && lazyLoaded) {
            handler.removeCallbacks(autoRefreshTask)
            handler.postDelayed(autoRefreshTask, 1000L * 5)
        } else {
            handler.removeCallbacks(autoRefreshTask)
        }
    }

    fun refreshList() {
        if (userVisibleHint && isResumed && !isHidden && lazyLoaded) {
            // This is an unchecked cast. A null value is passed on as null, and a value that is
            // not a List throws ClassCastException.
            viewModel.addHistorySection(viewModel.listData.value as List<HomeListItem>?)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshList()
        scheduleAutoRefresh()
    }

    override fun onPause() {
        super.onPause()
        scheduleAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        refreshList()
        scheduleAutoRefresh()
    }

    /**
     * This may be called before the fragment is resumed. In that case both gated methods do
     * nothing except remove any pending task.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        refreshList()
        scheduleAutoRefresh()
    }
}
