/*
 * Hosts SMSFragment alone in a plain AppCompatActivity and checks paging, playback and opening a
 * detail. startFeed adds the fragment, waits for a first page of 5 rows and supplies the first
 * row's TextureView with a surface so its player starts. The tests then scroll to the end to load
 * the next page, or rebind a row with an empty URL to check that its player stops.
 */
package com.evlero.app.module.main.sms

import android.graphics.SurfaceTexture
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.AppTestRunner
import com.evlero.app.databinding.LayoutItemSmsListBinding
import com.evlero.app.base.BaseAdapter
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The short-video feed hosted on its own (Main gives it no tab): pages of 5, the current item plays. */
@RunWith(AppTestRunner::class)
class SMSFeedTest {

    @Test
    fun feedPagesPlaysAndOpensDetail() {
        // Only the fragment is needed; the first row is already playing.
        val fragment = startFeed().first
        val activity = fragment.requireActivity()
        val list = fragment.binding.rvContent
        // Position 4 is the last row of the 5-row first page.
        list.scrollToPosition(4)
        waitFor("the last row") { list.findViewHolderForAdapterPosition(4) != null }
        // Reporting the idle scroll state to the layout manager triggers the load of the next
        // page.
        list.layoutManager!!.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // 7 rows means the second page added 2, fewer than a page of 5.
        waitFor("the second page") { fragment.adapter.itemCount == 7 }
        // The short page ends the feed: no "加载中..." label stays up after it.
        waitFor("the end of the feed") { !fragment.hasMore }
        assertEquals(View.GONE, fragment.binding.tvLoadMore.visibility)
        println("SMS: 5 rows, the first playing, then 7 after the end")
        val last = list.findViewHolderForAdapterPosition(4) as BaseAdapter.BaseViewHolder<LayoutItemSmsListBinding>
        last.binding.btnEnterDetail.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TvPlayDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the tid of row 4's data.
        assertEquals(fragment.adapter.datas[4].tid, detail.getIntExtra("tid", 0))
    }

    @Test
    fun rowReboundWithoutAUrlStopsItsPlayer() {
        val (fragment, holder) = startFeed()
        // An empty url is set on the first row's data, then the row is rebound.
        fragment.adapter.datas[0].url = ""
        fragment.adapter.notifyItemChanged(0)
        // The rebind copies the empty url onto the player's path.
        waitFor("the rebind") { holder.binding.player.path == "" }
        // With no path, the player that was playing stops.
        assertFalse(holder.binding.player.isPlaying)
    }

    /** Hosts the feed, waits for its first page and starts its first row playing. */
    private fun startFeed(): Pair<SMSFragment, BaseAdapter.BaseViewHolder<LayoutItemSmsListBinding>> {
        // A plain AppCompatActivity hosts the fragment, so no MainActivity tab logic is involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SMSFragment()
        // commitNow creates the fragment's view at once, so its binding can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.rvContent
        // Both conditions are needed: 5 adapter items and at least one laid-out child, so position
        // 0 has a holder.
        waitFor("the first page") { fragment.adapter.itemCount == 5 && list.childCount > 0 }
        // Robolectric draws nothing: hand the current row's TextureView the surface it would get.
        val holder = list.findViewHolderForAdapterPosition(0) as BaseAdapter.BaseViewHolder<LayoutItemSmsListBinding>
        // SurfaceTexture(0) with a 320×480 size is passed by calling the listener directly,
        // standing in for the callback a drawn view would get.
        holder.binding.player.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 480)
        // The current item starts playing only after it has a surface.
        waitFor("the current item playing") { holder.binding.player.isPlaying }
        return fragment to holder
    }
}
