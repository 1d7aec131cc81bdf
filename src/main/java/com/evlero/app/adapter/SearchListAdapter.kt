package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemSearchListBinding

/**
 * The row layout reads the TvPlay through data binding. A null item reaches the binding unchanged.
 */
class SearchListAdapter : BaseAdapter<TvPlay, LayoutItemSearchListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder, data: Any?, position: Int) {
        // The cast accepts null but throws ClassCastException for data of any other type.
        val item = data as TvPlay?
        holder.binding.item = item
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_search_list,
            parent,
            false
        ) as LayoutItemSearchListBinding
    }

}
