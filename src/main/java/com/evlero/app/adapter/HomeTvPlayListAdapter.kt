/*
 * Fills the horizontal list inside a home list row. HomeItemListAdapter creates it on every bind
 * of such a row, gives it a HomeListClickListener and refreshes it with the row's TvPlay items;
 * this class inflates each entry's layout and binds one TvPlay to it.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeTvPlayListBinding

class HomeTvPlayListAdapter: BaseAdapter<TvPlay, LayoutItemHomeTvPlayListBinding>() {
    /**
     * The layout's data binding renders the item.
     */
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemHomeTvPlayListBinding>, item: TvPlay, position: Int) {
        holder.binding.setTvPlay(item)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemHomeTvPlayListBinding {
        return DataBindingUtil.inflate<LayoutItemHomeTvPlayListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_home_tv_play_list, parent, false
        )
    }
}
