/*
 * Shows History records as rows of a BaseAdapter list. createViewBinding inflates the row's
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
import com.evlero.app.databinding.LayoutItemHistoryListBinding
import com.evlero.app.model.local.History
import ui.callback.ValueListener

class HistoryListAdapter(val onDeleteItemListener: ValueListener) :
    BaseAdapter<History, LayoutItemHistoryListBinding>() {

    override fun bindDataToView(
        holder: BaseAdapter.BaseViewHolder<LayoutItemHistoryListBinding>,
        item: History,
        position: Int
    ) {
        val binding = holder.binding
        binding.setHistory(item)
        // The listener receives this adapter, the record, its position and the code 1, where
        // CollectListAdapter passes 0.
        val listener = AdapterClickListener(
            this@HistoryListAdapter,
            item, position, 1
        )
        // Only the delete view gets this listener. Each bind replaces the recycled view's listener,
        // so it never points at a stale position.
        binding.tvDelete.setOnClickListener(listener)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemHistoryListBinding {
        return DataBindingUtil.inflate<LayoutItemHistoryListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_history_list, parent, false
        )
    }
}
