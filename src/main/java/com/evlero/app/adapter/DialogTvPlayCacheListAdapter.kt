/*
 * Renders TvPlayUrl entries as rows of a BaseAdapter list. createViewBinding inflates the
 * cache-list row layout, and bindDataToView hands each entry to its binding without adding any
 * click handling.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.LayoutItemTvPlayCacheListBinding

class DialogTvPlayCacheListAdapter: BaseAdapter<TvPlayUrl, LayoutItemTvPlayCacheListBinding>() {
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemTvPlayCacheListBinding>, item: TvPlayUrl, position: Int) {
        val binding = holder.binding
        // The layout's data binding renders the item.
        binding.setItem(item)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemTvPlayCacheListBinding {
        // The view is not attached to parent here, because the list adds each row itself.
        return DataBindingUtil.inflate<LayoutItemTvPlayCacheListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_tv_play_cache_list, parent, false
        )
    }
}
