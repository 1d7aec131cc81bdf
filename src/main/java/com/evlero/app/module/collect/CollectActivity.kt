/*
 * Lists the user's collected items vertically, opens a tapped item's detail screen, and asks for
 * confirmation before a row is deleted. initView builds the list and adapter, initViewModel sends
 * each listData value to adapter.refresh, and onStart asks the view model to reload. The activity
 * is passed to CollectListAdapter and implements ValueListener, which is how a row's delete action
 * reaches onValue. The observer uses the lateinit adapter, so initView must assign it before
 * listData delivers a value.
 */
package com.evlero.app.module.collect

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.DismissDialogListener
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.R
import com.evlero.app.adapter.CollectListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityCollectBinding
import com.evlero.app.model.local.Collect
import com.evlero.app.module.detail.TvPlayDetailActivity
import history.DeleteClickListener
import ui.callback.ValueListener
import com.evlero.app.vm.CollectViewModel
import app.startup.ItemClickCallback
import util.AppUtils

class CollectActivity : BaseActivity<CollectViewModel, ActivityCollectBinding>(), ValueListener {
    lateinit var adapter: CollectListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_collect
    }

    override fun initView() {
        super.initView()
        binding.imageView.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                r: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(r, view, parent, state)
                // Only the first row gets a 10dp top gap. Every row gets 10dp below and 20dp on
                // each side, so neighbouring rows end up 10dp apart.
                val i = parent.getChildAdapterPosition(view)
                r.top = if (i == 0) {
                    AppUtils.dpToPx(this@CollectActivity, 10.0f)
                } else {
                    0
                }
                r.bottom = AppUtils.dpToPx(this@CollectActivity, 10.0f)
                r.left = AppUtils.dpToPx(this@CollectActivity, 20.0f)
                r.right = AppUtils.dpToPx(this@CollectActivity, 20.0f)
            }
        })
        adapter = CollectListAdapter(this)
        adapter.setOnItemClickListener(object : ItemClickCallback<Any?> {
            override fun onClick(data: Any?, position: Int) {
                // The cast throws if the adapter ever passes something other than a Collect. The
                // collect's tid goes out under the same "tid" key that TvPlayListActivity uses.
                val item = data as Collect
                val intent = Intent(this@CollectActivity, TvPlayDetailActivity::class.java)
                intent.putExtra("tid", item.tid)
                startActivity(intent)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.listData.observe(this) {
            // The unchecked cast accepts a null list and passes it straight to the adapter.
            adapter.refresh(it as List<Collect>?)
        }
    }

    override fun onStart() {
        super.onStart()

        // Collects are reloaded on every start, including on return from the detail screen, which
        // is why initData loads nothing.
        viewModel.loadCollectList()
    }

    /**
     * A row's delete button: the same "确定删除？" dialog as the wish list.
     */
    override fun onValue(position: Int, data: Any?) {
        // data must be a Collect, or the cast throws before the dialog is shown.
        AlertDialog.Builder(this).setMessage("确定删除？")
            .setPositiveButton("删除", DeleteClickListener(data as Collect, this, position, 1))
            .setNegativeButton("取消", DismissDialogListener(8))
            .show()
    }
}
