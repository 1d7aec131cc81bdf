/*
 * Tests WishActivity, opened from Mine, over the local database's collect rows. Before each test
 * the table is emptied and refilled with shows 1 to 3. open() waits until the screen holds those
 * three rows and lays out the list, so view holders exist for taps. The tests check the
 * newest-first order, opening a row's detail, deleting one row and clearing all after their
 * confirm dialogs, and a pull-to-refresh that picks up a row added later. The last test checks a
 * row bound with no item.
 */
package com.evlero.app.module.wish

import android.os.Looper
import android.view.View
import com.evlero.app.AppTestRunner
import com.evlero.app.R
import com.evlero.app.databinding.LayoutItemCollectListBindingImpl
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.main.mine.confirm
import com.evlero.app.module.main.mine.openFromMine
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Mine → 心愿: the collect rows, a row's detail, delete one, clear all and pull to refresh. */
@RunWith(AppTestRunner::class)
class WishTest {
    /**
     * A getter, so every use asks the database for its dao again.
     */
    private val dao get() = YJDataBase.instance.collectDao()

    @Before
    fun collected() {
        // Emptying the table first keeps rows left by another test from changing the counts and
        // ids.
        dao.deleteAll()
        for (tid in 1..3) dao.insert(Collect().apply { this.tid = tid; tName = "show $tid" })
    }

    private fun open(): WishActivity = openFromMine(WishActivity::class.java) { it.llWish }.also {
        waitFor("the wish rows") { it.adapter.itemCount == 3 }
        // Measuring and laying out at 1080×1920 gives all three rows view holders, which
        // findViewHolderForAdapterPosition needs. Without it, the lookup would return null.
        it.binding.rvContent.measure(0, 0); it.binding.rvContent.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aRowOpensItsDetail() {
        val wish = open()
        // Rows appear in the reverse of their insertion order: tid 3 first, tid 1 last.
        assertEquals(listOf(3, 2, 1), wish.adapter.datas.map { it.tid })
        // Position 2 holds tid 1, which is why the started detail must carry tid 1.
        wish.binding.rvContent.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(wish).nextStartedActivity
        assertEquals(TvPlayDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("tid", 0))
    }

    @Test
    fun deleteOneAfterTheConfirm() {
        val wish = open()
        // Position 1 holds tid 2. After the confirm, both the adapter and the dao must have lost
        // only that row.
        wish.binding.rvContent.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.tv_delete).performClick()
        confirm("确定删除？")
        assertEquals(listOf(3, 1), wish.adapter.datas.map { it.tid })
        assertEquals(listOf(3, 1), dao.findAll()!!.map { it.tid })
    }

    @Test
    fun clearAllAfterTheConfirmShowsTheEmptyView() {
        val wish = open()
        wish.binding.tvDeleteAll.performClick()
        confirm("是否清空？")
        waitFor("the empty view") { wish.binding.flEmptyContent.visibility == View.VISIBLE }
        assertEquals(0, wish.adapter.itemCount)
        assertEquals(0, dao.findAll()!!.size)
    }

    @Test
    fun pullToRefreshShowsANewCollect() {
        val wish = open()
        // The row is inserted after the screen has loaded, so only the refresh can bring it in. As
        // the newest, it must appear first.
        dao.insert(Collect().apply { tid = 4; tName = "show 4" })
        wish.binding.srlRefresh.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the new row") { wish.adapter.itemCount == 4 }
        assertEquals(4, wish.adapter.datas.first().tid)
    }

    @Test
    fun aRowBoundBeforeItsCollectShowsNoDate() {
        val wish = open()
        // Same check as for the suggestion rows: an unbound row's date text must evaluate to
        // empty.
        val row = wish.adapter.createViewBinding(wish.binding.rvContent, 0) as LayoutItemCollectListBindingImpl
        row.executePendingBindings()
        assertEquals("", row.dateView.text.toString())
    }
}
