/*
 * Shows each TvPlayUrl as a row in a dialog list, passing it to the layout's playUrl variable, and
 * highlights one row by its background. The highlight comes from comparing each bound position
 * with selectedPosition, so a new selection shows only after those rows are rebound.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.LayoutItemDialogTvPlayUrlListBinding

class DialogTvPlayUrlListAdapter : BaseAdapter<TvPlayUrl, LayoutItemDialogTvPlayUrlListBinding>() {
    /**
     * Highlighted row index, defaulting to 0, which is the first row.
     */
    var selectedPosition = 0

    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemDialogTvPlayUrlListBinding>, item: TvPlayUrl, position: Int) {
        val binding = holder.binding
        binding.setPlayUrl(item)
        binding.root.setBackgroundResource(0)
        // The two drawables always overwrite the cleared background, so a recycled holder never
        // keeps the previous row's highlight.
        if (selectedPosition == position) {
            binding.root.setBackgroundResource(R.drawable.shape_selected_tv_play_url)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_un_selected_tv_play_url)
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemDialogTvPlayUrlListBinding {
        return DataBindingUtil.inflate<LayoutItemDialogTvPlayUrlListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_dialog_tv_play_url_list,
            parent,
            false
        )
    }
}
