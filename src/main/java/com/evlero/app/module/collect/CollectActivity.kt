package com.evlero.app.module.collect

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.a_2
import com.evlero.app.R
import com.evlero.app.adapter.CollectListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.base.BaseAdapter
import com.evlero.app.databinding.ActivityCollectBinding
import com.evlero.app.model.local.Collect
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.vm.CollectViewModel

class CollectActivity : BaseActivity<CollectViewModel, ActivityCollectBinding>() {
    private lateinit var adapter: CollectListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_collect
    }

    override fun initView() {
        super.initView()
        getBinding().imageView.setOnClickListener { finish() }
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        getBinding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                r: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(r, view, parent, state)
                // For a view without an adapter position this is NO_POSITION (-1), which falls
                // into the zero-top branch.
                val i = parent.getChildAdapterPosition(view)
                // Only the first row gets a top gap, so neighbouring rows are separated by the
                // bottom offset once, not twice.
                r.top = if (i == 0) {
                    a_2.b(this@CollectActivity, 10.0f)
                } else {
                    0
                }
                r.bottom = a_2.b(this@CollectActivity, 10.0f)
                r.left = a_2.b(this@CollectActivity, 20.0f)
                r.right = a_2.b(this@CollectActivity, 20.0f)
            }
        })
        adapter = CollectListAdapter()
        adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener<Collect> {
            override fun onItemClick(position: Int, item: Collect) {
                val intent = Intent(this@CollectActivity, TvPlayDetailActivity::class.java)
                // The detail screen reads the key "tid". Here it is filled from Collect.tid, while
                // the list screen fills it from TvPlay.id.
                intent.putExtra("tid", item.tid)
                startActivity(intent)
            }
        }
        getBinding().recyclerView.adapter = adapter
    }

    override fun initData() {
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().listData.observe(this) {
            adapter.setData(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Collects are reloaded on every resume, including on return from the detail screen, which
        // is why initData loads nothing.
        getViewModel().loadCollectList()
    }
}
