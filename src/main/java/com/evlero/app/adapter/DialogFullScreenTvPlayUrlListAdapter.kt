/*
 * Shows each TvPlayUrl as a row in a full-screen dialog list and highlights one row by swapping
 * its background drawable. Each bound position is checked against selectedPosition, so changing
 * that field takes visible effect only once the affected rows are bound again.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.LayoutItemDialogFullscreenTvPlayUrlListBinding

class DialogFullScreenTvPlayUrlListAdapter : BaseAdapter<TvPlayUrl, LayoutItemDialogFullscreenTvPlayUrlListBinding>() {
    /**
     * Index of the highlighted row. It starts at 0, so the first row appears selected until the
     * field is changed.
     */
    var selectedPosition = 0

    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemDialogFullscreenTvPlayUrlListBinding>, item: TvPlayUrl, position: Int) {
        val binding = holder.binding
        binding.setItem(item)
        binding.root.setBackgroundResource(0)
        if (selectedPosition == position) {
            binding.root.setBackgroundResource(R.drawable.shape_selected_tv_play_url)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_un_selected_tv_play_url)
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemDialogFullscreenTvPlayUrlListBinding {
        // The row is inflated with attachToRoot false because RecyclerView adds item views to the
        // parent itself.
        return DataBindingUtil.inflate<LayoutItemDialogFullscreenTvPlayUrlListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_dialog_fullscreen_tv_play_url_list,
            parent,
            false
        )
    }
}
