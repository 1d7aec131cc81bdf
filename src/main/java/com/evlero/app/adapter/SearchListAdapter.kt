/*
 * Supplies search result rows: each row is inflated from its own layout and given its TvPlay, and
 * nothing else about the row is set in code.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemSearchListBinding

/**
 * The row layout reads the TvPlay through data binding.
 */
class SearchListAdapter : BaseAdapter<TvPlay, LayoutItemSearchListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemSearchListBinding>, item: TvPlay, position: Int) {
        holder.binding.setItem(item)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself; the parent is still
     * passed so the layout params from the row XML apply.
     */
    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemSearchListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_search_list,
            parent,
            false
        )
    }

}
