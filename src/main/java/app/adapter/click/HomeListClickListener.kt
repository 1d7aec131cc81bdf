/*
 * Opens the detail screen when a home list item is tapped. It casts the holder's binding to the
 * list layout, then starts TvPlayDetailActivity from that layout's root context, passing the
 * item's TvPlay id as "tid".
 */
package app.adapter.click

import android.content.Intent
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.LayoutItemHomeListBinding
import com.evlero.app.module.detail.TvPlayDetailActivity
import app.startup.ItemClickCallback

class HomeListClickListener(
    private val viewHolder: BaseAdapter.BaseViewHolder<*>
) :
    ItemClickCallback<Any?> {
    override fun onClick(data: Any?, position: Int) {
        // The cast only works if this holder was inflated with LayoutItemHomeListBinding. Any
        // other binding throws here.
        val layoutItemHomeListBinding = viewHolder.binding as LayoutItemHomeListBinding
        val intent = Intent(
            layoutItemHomeListBinding.root.context,
            TvPlayDetailActivity::class.java
        )
        // A null or non-TvPlay data argument throws at this cast before any activity starts.
        intent.putExtra("tid", (data as TvPlay).id)
        layoutItemHomeListBinding.root.context.startActivity(intent)
    }

}
