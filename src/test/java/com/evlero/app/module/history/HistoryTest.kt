/*
 * Checks the history screen reached from the Mine tab, against a history table refilled with three
 * records before each test. Each test opens the screen through openFromMine, waits for three
 * adapter rows and lays the list out so view holders exist. It then clicks a row, a row's delete
 * button or the clear-all button. Both the adapter's data and the dao's records are checked, so
 * the screen and the table must agree.
 */
package com.evlero.app.module.history

import android.view.View
import com.evlero.app.AppTestRunner
import com.evlero.app.databinding.LayoutItemHistoryListBindingImpl
import com.evlero.app.model.local.History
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

/** Mine → 观看历史: the rows newest first, a row's detail, delete one and clear all. */
@RunWith(AppTestRunner::class)
class HistoryTest {
    /**
     * A getter, so each use asks YJDataBase.instance for the dao again instead of keeping one from
     * construction.
     */
    private val dao get() = YJDataBase.instance.historyDao()

    @Before
    fun watched() {
        // Clearing first keeps records left by other tests out of the count of three the tests
        // wait for.
        dao.deleteAll()
        // Inserts tid 1, 2 and 3 in that order with pid = tid * 10, so tid 3 is the last inserted
        // and is expected to head the list.
        for (tid in 1..3) dao.insert(History().apply { this.tid = tid; pid = tid * 10; tName = "show $tid" })
    }

    /**
     * Each test gets a fresh HistoryActivity started with the exact intent the Mine row sent.
     */
    private fun open(): HistoryActivity = openFromMine(HistoryActivity::class.java) { it.llHistory }.also {
        waitFor("the history rows") { it.adapter.itemCount == 3 }
        // Without a measure and layout pass the list has no children, and
        // findViewHolderForAdapterPosition would return null in the tests below.
        it.binding.rvContent.measure(0, 0); it.binding.rvContent.layout(0, 0, 1080, 1920)
    }

    @Test
    fun rowsNewestFirstAndARowOpensItsDetail() {
        val history = open()
        assertEquals(listOf(3, 2, 1), history.adapter.datas.map { it.tid })
        // Position 1 in the newest-first order is tid 2, which the started detail intent must
        // carry as "tid".
        history.binding.rvContent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(history).nextStartedActivity
        assertEquals(TvPlayDetailActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("tid", 0))
    }

    @Test
    fun deleteOneAfterTheConfirm() {
        val history = open()
        history.binding.rvContent.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.evlero.app.R.id.tv_delete).performClick()
        // The row is only removed after the positive button of the confirmation dialog is pressed.
        confirm("确定删除？")
        assertEquals(listOf(2, 1), history.adapter.datas.map { it.tid })
        // Row 0 held tid 3, so the adapter and the table must both be left with 2 then 1.
        assertEquals(listOf(2, 1), dao.findAll()!!.map { it.tid })
    }

    @Test
    fun clearAllAfterTheConfirmShowsTheEmptyView() {
        val history = open()
        history.binding.tvDeleteAll.performClick()
        confirm("是否清空？")
        // The empty view is shown after the clear, so the test polls for it instead of checking it
        // right away.
        waitFor("the empty view") { history.binding.flEmptyContent.visibility == View.VISIBLE }
        assertEquals(0, history.adapter.itemCount)
        assertEquals(0, dao.findAll()!!.size)
    }

    @Test
    fun aRowBoundBeforeItsHistoryShowsNoDate() {
        val history = open()
        // Creates a row binding with no History set on it; executing its bindings must leave the
        // date text empty.
        val row = history.adapter.createViewBinding(history.binding.rvContent, 0) as LayoutItemHistoryListBindingImpl
        row.executePendingBindings()
        assertEquals("", row.dateView.text.toString())
    }
}
