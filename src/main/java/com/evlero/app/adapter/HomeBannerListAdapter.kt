/*
 * Supplies the banner pages of the home screen. HomeItemListAdapter sets it as a banner row's
 * bannerPager adapter, attaches a HomeBannerClickListener and fills it with the row's TvPlay
 * items; this class only inflates each page's layout and binds one TvPlay to it.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeBannerListBinding

class HomeBannerListAdapter: BaseAdapter<TvPlay, LayoutItemHomeBannerListBinding>() {
    /**
     * The layout's data binding renders the item.
     */
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<LayoutItemHomeBannerListBinding>, item: TvPlay, position: Int) {
        holder.binding.setTvPlay(item)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemHomeBannerListBinding {
        return DataBindingUtil.inflate<LayoutItemHomeBannerListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_home_banner_list, parent, false
        )
    }
}
