/*
 * Shows each TvPlay as a recommendation row by handing it to the layout's item variable. There is
 * no selection state or click handling here.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemRecommendTvPlayListBinding

class RecommendTvPlayListAdapter : BaseAdapter<TvPlay, LayoutItemRecommendTvPlayListBinding>() {
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemRecommendTvPlayListBinding>, item: TvPlay, position: Int) {
        val binding = holder.binding
        binding.setItem(item)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemRecommendTvPlayListBinding {
        // attachToRoot is false because RecyclerView attaches item views when it lays them out.
        return DataBindingUtil.inflate<LayoutItemRecommendTvPlayListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_recommend_tv_play_list,
            parent,
            false
        )
    }
}
