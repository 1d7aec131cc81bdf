/*
 * Shows short video items as full rows, each with a blurred thumbnail behind a player that is
 * given the item's url as its path. Binding resets the row's play-state text and play icon. It
 * then hands the holder to the click listeners, and the holder, position, adapter and item to a
 * player state listener. When a row leaves the window, the player's current position is put into
 * AppState.sessionCache under the player's path, so anything that reads that cache by path can
 * pick it up.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import blur.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.SMSInfo
import com.evlero.app.databinding.LayoutItemSmsListBinding
import app.adapter.click.HomeItemClickListener
import app.adapter.click.SmsPlayStatusListener
import app.startup.AppState
import com.evlero.app.weiget.video.BaseVideoView

class SMSListAdapter : BaseAdapter<SMSInfo, LayoutItemSmsListBinding>() {

    /**
     * Neither field is read or written inside this class; both are public, and the adapter itself
     * is passed to SmsPlayStatusListener on every bind.
     */
    var activePosition: Int = 0
    var isEnabled: Boolean = false

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemSmsListBinding>, item: SMSInfo, position: Int) {
        Glide.with(holder.itemView.context)
            .load(item.thumb)
            .apply(RequestOptions.bitmapTransform(BlurTransformation().apply { radius = 25;sampling = 5 }))
            .into(holder.binding.igBgSms)
        holder.binding.tvName.text = item.name
        // A recycled holder may still show the previous item's play state, so the text is cleared
        // and both state views are hidden on every bind.
        holder.binding.tvPlayState.text = ""
        holder.binding.tvPlayState.visibility = View.GONE
        holder.binding.igPlay.visibility = View.GONE
        holder.binding.player.setScreenType(BaseVideoView.SCREEN_FILL_WIDTH)
        holder.binding.igBgSms.setOnClickListener(HomeItemClickListener(holder, 1))
        // Only the enter-detail listener also receives the item; the background listener gets just
        // the holder and its code.
        holder.binding.btnEnterDetail.setOnClickListener(HomeItemClickListener(holder, item, 3))
        holder.binding.player.setOnVideoStateListener(
            SmsPlayStatusListener(holder, position, this, item)
        )
        holder.binding.player.setPath(item.url)
    }

    override fun startItemAnimation(holder: RecyclerView.ViewHolder, position: Int) {
        // No item animation for this list.
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemSmsListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_sms_list,
            parent,
            false
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<LayoutItemSmsListBinding>) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<LayoutItemSmsListBinding>) {
        // The position is read at the moment the row detaches, so it reflects wherever playback
        // had reached while the row was on screen.
        super.onViewDetachedFromWindow(holder)
        // Store the video's current position keyed by its path.
        AppState.sessionCache.put(
            holder.binding.player.getPath(),
            holder.binding.player.getCurrentPosition()
        )
    }
}
