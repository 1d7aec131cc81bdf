/*
 * Opens the detail screen when a home banner item is tapped. It casts the holder's binding to the
 * banner layout, then starts TvPlayDetailActivity from that layout's root context, passing the
 * item's TvPlay id as "tid".
 */
package app.adapter.click

import android.content.Intent
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeBannerBinding
import com.evlero.app.module.detail.TvPlayDetailActivity
import app.startup.ItemClickCallback

class HomeBannerClickListener(
    private val viewHolder: BaseAdapter.BaseViewHolder<*>
) :
    ItemClickCallback<Any?> {
    override fun onClick(data: Any?, position: Int) {
        // The cast only works if this holder was inflated with LayoutItemHomeBannerBinding. Any
        // other binding throws here.
        val layoutItemHomeBannerBinding =
            viewHolder.binding as LayoutItemHomeBannerBinding
        val intent = Intent(
            layoutItemHomeBannerBinding.root.context,
            TvPlayDetailActivity::class.java
        )
        // A null or non-TvPlay data argument throws at this cast before any activity starts.
        intent.putExtra("tid", (data as TvPlay).id)
        layoutItemHomeBannerBinding.root.context.startActivity(intent)
    }

}
