/*
 * A vertical LinearLayoutManager with a PagerSnapHelper, so the list settles on one item at a
 * time. It is tied back to SMSFragment through callback. It records the direction of the last
 * scroll and uses it to release players as children detach. When scrolling stops, it marks the
 * settled item active, may load the next page, then asks the fragment to play. The callback must
 * be an SMSFragment, because any other SmsCallback makes the casts throw.
 */
package com.evlero.app.module.main.sms

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.R
import com.evlero.app.weiget.video.BaseVideoView
import app.module.sms.SmsCallback

class SmsLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false),
    RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Makes each fling settle on a single item; it also finds the settled item once scrolling
     * stops.
     */
    val snapHelper = PagerSnapHelper()
    var callback: SmsCallback? = null
    var scrollDy = 0

    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        recyclerView?.addOnChildAttachStateChangeListener(this)
        snapHelper.attachToRecyclerView(recyclerView)
        super.onAttachedToWindow(recyclerView)
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    /**
     * dy > 0 means the last scroll moved toward later positions, so the player of attached child 0
     * is released; otherwise that of child 1 is. A missing callback or child makes it return
     * without releasing.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        // Release the player of the item chosen by the last scroll direction
        if (scrollDy > 0) {
            val fragment = callback as SMSFragment? ?: return
            getPosition(view)
            val itemView1 = fragment.binding.rvContent.getChildAt(0) ?: return
            itemView1.findViewById<BaseVideoView>(R.id.player)!!.release()
        } else {
            val fragment = callback as SMSFragment? ?: return
            getPosition(view)
            val itemView2 = fragment.binding.rvContent.getChildAt(1) ?: return
            itemView2.findViewById<BaseVideoView>(R.id.player)!!.release()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val callback = callback ?: return
            val view = snapHelper.findSnapView(this) ?: return
            val posLast = getPosition(view)
            val isLast = posLast == itemCount - 1
            val fragment = callback as SMSFragment
            val adapter = fragment.adapter
            adapter.activePosition = posLast

            // Loads the next page only when nothing is loading, more data exists, the settled item
            // is the last one and tvEmpty is hidden; e.g. with 10 items, settling on position 9
            // triggers it, and then the visible tvEmpty and refreshing = true stop the next idle
            // from repeating it.
            if (!fragment.refreshing &&
                fragment.hasMore &&
                isLast && adapter.itemCount > 0 &&
                fragment.binding.tvEmpty.visibility == View.GONE) {
                fragment.binding.tvEmpty.visibility = View.VISIBLE
                fragment.viewModel.loadMore()
                fragment.refreshing = true
            }
            fragment.playCurrentVideo()
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Recorded before scrolling so that child-detach callbacks fired during this scroll see
        // its direction.
        scrollDy = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
