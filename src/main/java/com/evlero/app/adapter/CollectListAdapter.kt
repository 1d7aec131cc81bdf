/*
 * Shows Collect records as rows of a BaseAdapter list. createViewBinding inflates the row's
 * data-binding layout without attaching it, and bindDataToView hands the record to the layout and
 * wires only the delete view to click handling. The onDeleteItemListener given to the constructor
 * is kept as a public property.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.click.AdapterClickListener
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.databinding.LayoutItemCollectListBinding
import com.evlero.app.model.local.Collect
import ui.callback.ValueListener

class CollectListAdapter(val onDeleteItemListener: ValueListener) :
    BaseAdapter<Collect, LayoutItemCollectListBinding>() {

    override fun bindDataToView(
        holder: BaseAdapter.BaseViewHolder<LayoutItemCollectListBinding>,
        item: Collect,
        position: Int
    ) {
        val binding = holder.binding
        binding.setCollect(item)
        // The listener receives this adapter, the record, its position and the code 0, where
        // HistoryListAdapter passes 1.
        val listener = AdapterClickListener(
            this@CollectListAdapter,
            item, position, 0
        )
        // Only the delete view gets this listener. Each bind replaces the recycled view's listener,
        // so it never points at a stale position.
        binding.tvDelete.setOnClickListener(listener)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemCollectListBinding {
        return DataBindingUtil.inflate<LayoutItemCollectListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_collect_list, parent, false
        )
    }
}
