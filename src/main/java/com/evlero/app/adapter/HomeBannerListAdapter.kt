package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeBannerListBinding

class HomeBannerListAdapter: BaseAdapter<TvPlay, LayoutItemHomeBannerListBinding>() {
    /**
     * The layout's data binding renders the item, and a null item is set unchanged.
     */
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder, item: TvPlay?, position: Int) {
        (holder.binding as LayoutItemHomeBannerListBinding).tvPlay = item
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Not attached to parent, because the pager or list adds the view itself.
        return DataBindingUtil.inflate<LayoutItemHomeBannerListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_home_banner_list, parent, false
        )
    }
}
