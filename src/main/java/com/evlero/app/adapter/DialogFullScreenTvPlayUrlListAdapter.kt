package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.LayoutItemDialogFullscreenTvPlayUrlListBinding

class DialogFullScreenTvPlayUrlListAdapter : BaseAdapter<TvPlayUrl>() {
    /**
     * Only the row whose position equals this gets the selected background, and the default is the
     * first row. Assigning it does not rebind anything, so visible rows keep their old background
     * until they are bound again.
     */
    var selectedPosition = 0

    override fun bindViewHolder(holder: BaseAdapter.BaseViewHolder, item: TvPlayUrl, position: Int) {
        val _binding = holder.binding as LayoutItemDialogFullscreenTvPlayUrlListBinding
        _binding.item = item
        _binding.root.setBackgroundResource(0)
        // Every bind sets one of the two backgrounds, so a recycled row never keeps another row's
        // highlight.
        if (selectedPosition == position) {
            _binding.root.setBackgroundResource(R.drawable.shape_episode_selected)
        } else {
            _binding.root.setBackgroundResource(R.drawable.shape_episode_unselected)
        }
    }

    override fun createViewBinding(parent: ViewGroup): ViewBinding {
        return DataBindingUtil.inflate<LayoutItemDialogFullscreenTvPlayUrlListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_dialog_fullscreen_tv_play_url_list,
            parent,
            false
        )
    }
}
