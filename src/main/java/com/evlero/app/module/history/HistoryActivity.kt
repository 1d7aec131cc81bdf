/*
 * Shows the saved history list with pull-to-refresh, a delete-all button and a per-item delete
 * that must be confirmed first. initView hands the back button, the list, the delete-all button
 * and the refresh gesture to listener objects, and each one gets this activity plus a number.
 * initViewModel subscribes to the view model's list, message and refresh LiveData. initData asks
 * the view model to load history. When onValue is called with a position and an item, it opens the
 * confirmation dialog for that item.
 */
package com.evlero.app.module.history

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlero.app.R
import com.evlero.app.adapter.HistoryListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityHistoryBinding
import com.evlero.app.model.local.History
import com.evlero.app.vm.HistoryViewModel
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.DismissDialogListener
import app.ui.callbacks.ListUpdateCallback
import app.ui.callbacks.ViewActionListener
import history.DeleteClickListener
import history.HistoryClearClickListener
import history.ViewModelObserver
import ui.callback.ValueListener
import listener.ItemClickListener

class HistoryActivity : BaseActivity<HistoryViewModel, ActivityHistoryBinding>(), ValueListener {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HistoryListAdapter

    /**
     * 布局id
     */
    override fun getLayoutId(): Int = R.layout.activity_history

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        /*
         * 点击返回按钮
         */
        binding.igFinish.setOnClickListener(HistoryClearClickListener(this, 0))
        /*
         * 初始化列表
         */
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // The first row gets a top gap, and every row gets side and bottom gaps (see
        // HistoryItemDecoration).
        binding.rvContent.addItemDecoration(HistoryItemDecoration(this))
        adapter = HistoryListAdapter(this)
        adapter.setOnItemClickListener(ItemClickListener(this, 3))
        binding.rvContent.adapter = adapter
        /*
         * 删除全部
         */
        binding.tvDeleteAll.setOnClickListener(HistoryClearClickListener(this, 1))
        /*
         * 刷新列表
         */
        binding.srlRefresh.setOnRefreshListener(ViewActionListener(this, 2))
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel() {
        super.initViewModel()
        // Each observer uses this activity as its lifecycle owner, so LiveData stops delivering to
        // it once the activity is destroyed.
        viewModel.listData.observe(this, CallbackObserver(2, ListUpdateCallback(this, 1)))
        viewModel.messageData.observe(this, ViewModelObserver(this, 0))
        viewModel.refreshData.observe(this, ViewModelObserver(this, 1))
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Starts the load; results come back through the observers registered in initViewModel.
        viewModel.loadHistory()
    }

    override fun onValue(position: Int, data: Any?) {
        // This cast throws if data is null or not a History, so callers must pass a History.
        val history = data as History
        // Nothing is deleted until the user taps the positive button, which receives both the item
        // and its list position.
        AlertDialog.Builder(this)
            .setMessage("确定删除？")
            .setPositiveButton("删除", DeleteClickListener(history, this, position, 0))
            .setNegativeButton("取消", DismissDialogListener(5))
            .show()
    }
}
