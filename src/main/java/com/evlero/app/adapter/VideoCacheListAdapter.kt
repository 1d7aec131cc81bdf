/*
 * Shows locally cached videos with delete, play, download and export actions. Delete and export
 * clicks go to AdapterClickListener, which gets this adapter, the item, the bound position and a
 * code. Play and download clicks go to VideoCacheClickListener with the holder, the item and a
 * code. The two constructor listeners are kept as public properties and are not called within this
 * class; the adapter instance is what AdapterClickListener receives.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ui.callback.ValueListener
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.cache.VideoCacheVal
import com.evlero.app.databinding.LayoutItemVideoCacheListBinding
import com.evlero.app.model.local.VideoCache
import app.adapter.click.AdapterClickListener
import listener.ItemExportListener
import app.adapter.click.VideoCacheClickListener

/**
 * Rows show a cached video. Which of the play, download and export views are visible depends on
 * the item state.
 */
class VideoCacheListAdapter(
    val onItemExportListener: ItemExportListener,
    val onDeleteItemListener: ValueListener
) : BaseAdapter<VideoCache, LayoutItemVideoCacheListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemVideoCacheListBinding>, item: VideoCache, position: Int) {
        holder.binding.setItem(item)
        // Delete and export both go through AdapterClickListener and differ only by code 2 or 4;
        // the position is the one captured at bind time, not looked up at click time.
        holder.binding.tvDelete.setOnClickListener(
            AdapterClickListener(
                this,
                item,
                position,
                2
            )
        )
        // Play and download share VideoCacheClickListener, told apart by code 0 or 1, and get the
        // holder rather than a position.
        holder.binding.tvPlay.setOnClickListener(VideoCacheClickListener(holder, item, 0))
        holder.binding.tvDownLoad.setOnClickListener(VideoCacheClickListener(holder, item, 1))
        holder.binding.tvExport.setOnClickListener(
            AdapterClickListener(
                this,
                item,
                position,
                4
            )
        )
        // States -1 and 0 show only the download view, 1 hides all three views, and 2 shows
        // play and export. Any other state changes no visibility, so a recycled row keeps the
        // previous item's views.
        when (item.state) {
            VideoCacheVal.STATE_ERROR, VideoCacheVal.STATE_WAITING -> {
                holder.binding.tvPlay.visibility = View.GONE
                holder.binding.tvDownLoad.visibility = View.VISIBLE
                holder.binding.tvExport.visibility = View.GONE
            }
            // A downloading row offers none of the three actions; the delete view is not touched
            // by any branch, so it keeps whatever visibility the layout gives it.
            VideoCacheVal.STATE_DOWNLOADING -> {
                holder.binding.tvPlay.visibility = View.GONE
                holder.binding.tvDownLoad.visibility = View.GONE
                holder.binding.tvExport.visibility = View.GONE
            }
            // Only a completed cache offers play and export together.
            VideoCacheVal.STATE_COMPLETED -> {
                holder.binding.tvPlay.visibility = View.VISIBLE
                holder.binding.tvDownLoad.visibility = View.GONE
                holder.binding.tvExport.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemVideoCacheListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_video_cache_list,
            parent,
            false
        )
    }

}
