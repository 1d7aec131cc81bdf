/*
 * Lists filter titles as plain strings, drawing the row at selectedPosition in red and every other
 * row in black.
 */
package com.evlero.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.databinding.LayoutItemFilterListBinding

class FilterListAdapter: BaseAdapter<String, LayoutItemFilterListBinding>() {
    /**
     * Starts at 0, so the first row is red until this changes. A new value only affects rows bound
     * after it is set, so rows already on screen keep their colour until they are rebound.
     */
    var selectedPosition = 0

    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemFilterListBinding>, item: String, position: Int) {
        val binding = holder.binding
        binding.titleView.text = item
        val color = if (position == selectedPosition) Color.RED else Color.BLACK
        binding.titleView.setTextColor(color)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemFilterListBinding {
        return DataBindingUtil.inflate<LayoutItemFilterListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_filter_list, parent, false
        )
    }
}
