/*
 * Lists the user's collected items and lets them be deleted one at a time or all at once.
 * initViewModel observes listData, messageData and refreshData on CollectViewModel, and initData
 * calls loadCollectList to fill them. The activity also acts as a ValueListener: onValue receives
 * an item and its position and asks for confirmation before handing both to DeleteClickListener.
 */
package com.evlero.app.module.wish

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.DismissDialogListener
import app.ui.callbacks.ListUpdateCallback
import app.ui.callbacks.ViewActionListener
import com.evlero.app.R
import com.evlero.app.adapter.CollectListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityWishBinding
import com.evlero.app.model.local.Collect
import com.evlero.app.vm.CollectViewModel
import history.DeleteClickListener
import listener.ItemClickListener
import ui.callback.ValueListener
import util.AppUtils
import wish.WishClickListener
import wish.WishObserver

class WishActivity : BaseActivity<CollectViewModel, ActivityWishBinding>(), ValueListener {

    /**列表*/
    lateinit var adapter: CollectListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_wish
    }

    override fun initBinding() {
        super.initBinding()
        binding.igFinish.setOnClickListener(WishClickListener(this, 0))
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // The first item gets 10dp above it, and every item gets 10dp below and 20dp on each side.
        // Items therefore sit 10dp apart, not 20dp: the second item's top is 0, so only the first
        // item's bottom margin separates them.
        binding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // A view that is being removed reports NO_POSITION (-1), which takes the else
                // branch, so only position 0 gets the top margin.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                if (childAdapterPosition == 0) {
                    outRect.top = AppUtils.dpToPx(this@WishActivity, 10f)
                } else {
                    outRect.top = 0
                }
                outRect.bottom = AppUtils.dpToPx(this@WishActivity, 10f)
                outRect.left = AppUtils.dpToPx(this@WishActivity, 20f)
                outRect.right = AppUtils.dpToPx(this@WishActivity, 20f)
            }
        })
        // The adapter is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        adapter = CollectListAdapter(this)
        adapter.setOnItemClickListener(ItemClickListener(this, 5))
        binding.rvContent.adapter = adapter
        binding.tvDeleteAll.setOnClickListener(WishClickListener(this, 1))
        binding.srlRefresh.setOnRefreshListener(ViewActionListener(this, 5))
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.listData.observe(this, CallbackObserver(9, ListUpdateCallback(this, 4)))
        viewModel.messageData.observe(this, WishObserver(this, 0))
        viewModel.refreshData.observe(this, WishObserver(this, 1))
    }

    override fun initData() {
        viewModel.loadCollectList()
    }

    /**
     * data must be a Collect, and any other type makes the cast below throw ClassCastException.
     * The position is passed on unchanged so the delete handler knows which row it refers to.
     */
    override fun onValue(position: Int, data: Any?) {
        // Nothing is deleted here. The positive button carries the Collect and its position, and
        // the negative button only dismisses the dialog.
        val alertDialog =
            AlertDialog.Builder(this).setMessage("确定删除？")
                .setPositiveButton("删除", DeleteClickListener(data as Collect, this, position, 1))
                .setNegativeButton("取消", DismissDialogListener(8))
        alertDialog.show()
    }
}
