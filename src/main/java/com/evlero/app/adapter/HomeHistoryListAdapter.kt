/*
 * Fills the horizontal list inside a home history row. HomeItemListAdapter creates it on every
 * bind of such a row, gives it a HomeHistoryClickListener and refreshes it with the row's TvPlay
 * items; this class inflates each entry's layout and binds one TvPlay to it.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeHistoryItemListBinding

class HomeHistoryListAdapter: BaseAdapter<TvPlay, LayoutItemHomeHistoryItemListBinding>() {
    /**
     * The layout's data binding renders the item.
     */
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemHomeHistoryItemListBinding>, item: TvPlay, position: Int) {
        holder.binding.setTvPlay(item)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemHomeHistoryItemListBinding {
        return DataBindingUtil.inflate<LayoutItemHomeHistoryItemListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_home_history_item_list, parent, false
        )
    }
}
