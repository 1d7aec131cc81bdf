/*
 * Lists TvPlay items in rows inflated from the tv play list layout; bindDataToView only hands the
 * item to the binding, which renders it.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemTvPlayListBinding

class TvPlayListAdapter : BaseAdapter<TvPlay, LayoutItemTvPlayListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemTvPlayListBinding>, item: TvPlay, position: Int) {
        holder.binding.setItem(item)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemTvPlayListBinding {
        // Rows are inflated unattached, since the RecyclerView attaches them itself when laying
        // out.
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_tv_play_list,
            parent,
            false
        )
    }

}
