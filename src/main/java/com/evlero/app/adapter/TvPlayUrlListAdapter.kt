/*
 * Lists TvPlayUrl items and marks the row at selectedPosition with the selected background and red
 * text, and every other row with the unselected background and black text.
 */
package com.evlero.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.LayoutItemTvPlayUrlListBinding

class TvPlayUrlListAdapter(@Suppress("UNUSED_PARAMETER") position: Int = 0) :
    BaseAdapter<TvPlayUrl, LayoutItemTvPlayUrlListBinding>() {

    /**
     * Defaults to 0, so the first row is marked until this changes; assigning it does not redraw
     * rows by itself, so rows show the new choice only once they are bound again.
     */
    var selectedPosition: Int = 0

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemTvPlayUrlListBinding>, item: TvPlayUrl, position: Int) {
        holder.binding.setItem(item)
        // Both branches set background and colour because holders are reused: a row once bound as
        // selected would otherwise stay red after scrolling.
        if (selectedPosition == position) {
            holder.binding.nameView.setBackgroundResource(R.drawable.shape_selected_tv_play_url)
            holder.binding.nameView.setTextColor(Color.RED)
        } else {
            holder.binding.nameView.setBackgroundResource(R.drawable.shape_un_selected_tv_play_url)
            holder.binding.nameView.setTextColor(Color.BLACK)
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemTvPlayUrlListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_tv_play_url_list,
            parent,
            false
        )
    }
}
