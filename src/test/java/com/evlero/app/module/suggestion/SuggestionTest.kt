/*
 * Drives the suggestion screens against the backend: the list opened from Mine, the write page
 * launched on its own, and one row binding made by hand. The list test first makes sure the server
 * holds at least 25 suggestions, so both a full page of 20 and a second, partly filled page exist.
 * It then checks load-more, pull-to-refresh and the write button. The write tests submit through
 * the real view bindings and read back what the server stored. write() builds the page and toast()
 * waits for a given toast; every other step waits on the app through waitFor.
 */
package com.evlero.app.module.suggestion

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.base.App
import com.evlero.app.databinding.LayoutItemSuggestionListBindingImpl
import com.evlero.app.model.net.NetApi
import com.evlero.app.module.main.mine.openFromMine
import com.evlero.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Mine → 建议: the list in pages of 20, its write button, and SuggestionActivity's rules. */
@RunWith(AppTestRunner::class)
class SuggestionTest {

    /**
     * Builds SuggestionActivity directly rather than through Mine, with App.appState set to 1
     * before creation. setup() takes it through create, start and resume, so the page is ready to
     * use when it is returned.
     */
    private fun write(): SuggestionActivity {
        App.appState = 1
        return Robolectric.buildActivity(SuggestionActivity::class.java,
            Intent(App.instance, SuggestionActivity::class.java)).setup().get()
    }

    /**
     * Only the latest toast counts, so a wait passes at once if the same text is still the newest
     * toast. The two waits in a test therefore use different texts.
     */
    private fun toast(expected: String) {
        waitFor("the toast $expected") { ShadowToast.getTextOfLatestToast() == expected }
    }

    @Test
    fun listPagesRefreshAndLoadMore() {
        // Adds suggestions until the server holds 25. If it already holds 30, nothing is sent.
        // Each new text is numbered by the count at the time it is added.
        runBlocking { while (Backend.server.suggestions().size < 25) NetApi.addSuggestion("催更", "第${Backend.server.suggestions().size}条") }
        val list = openFromMine(SuggestionListActivity::class.java) { it.llSuggestion }
        // Ids sorted highest first are the order the list is expected to show, newest on top.
        val newest = Backend.server.suggestions().map { it.get("id").asInt }.sortedDescending()
        waitFor("the first page") { list.adapter.itemCount == 20 }
        assertEquals(newest.take(20), list.adapter.datas.map { it.id })
        assertEquals(View.VISIBLE, list.binding.rvContent.visibility)
        list.binding.srlRefresh.autoLoadMore()
        // The second page adds up to 20 more rows. With 25 suggestions the list grows to 25; with
        // 60 it stops at 40.
        waitFor("the second page") { list.adapter.itemCount == newest.size.coerceAtMost(40) }
        assertEquals(newest.take(40), list.adapter.datas.map { it.id })
        // Advancing the main looper clock lets delayed work from the load-more finish before the
        // refresh is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.binding.srlRefresh.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A refresh replaces the rows with the first page rather than adding to them, so the count
        // falls back from up to 40 to 20.
        waitFor("the first page again") { list.adapter.itemCount == 20 }
        list.binding.tvEdit.performClick()
        assertEquals(SuggestionActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun submitSendsTypeAndTextThenFinishes() {
        val page = write()
        // Checking rb2 is what the assertion below expects to arrive as the type 求片.
        page.binding.rb2.isChecked = true
        page.binding.etInput.setText("想看《晴川日记》")
        page.binding.tvSubmit.performClick()
        toast("已提交！")
        assertTrue(page.isFinishing)
        // The row just added is taken as the one with the highest id.
        val sent = Backend.server.suggestions().maxBy { it.get("id").asInt }
        assertEquals("求片", sent.get("type").asString)
        assertEquals("想看《晴川日记》", sent.get("suggestion").asString)
    }

    @Test
    fun anEmptyTextAndASecondOnTheSameDayAreRefused() {
        // The count is taken before any tap, so the last assertion proves that neither refused tap
        // reached the server.
        val sent = Backend.server.suggestions().size
        val page = write()
        // The input is still empty here, so the first refusal comes from the text rule.
        page.binding.tvSubmit.performClick()
        toast("请输入内容！")
        // Writes a last-submit time one hour back into the page's preferences. With a text now
        // entered, only the once-a-day rule is left to refuse the second tap.
        page.getSharedPreferences("yjk", Context.MODE_PRIVATE).edit()
            .putLong("suggestion_time", System.currentTimeMillis() - 3_600_000).commit()
        page.binding.etInput.setText("再来一条")
        page.binding.tvSubmit.performClick()
        toast("一天之内仅可留言一次，请勿重复提交！")
        // Runs any delayed main-looper work for a second, so a finish posted late would still show
        // up in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page.isFinishing)
        assertEquals(sent, Backend.server.suggestions().size)
    }

    @Test
    fun aRowBoundBeforeItsSuggestionShowsNoIp() {
        val list = openFromMine(SuggestionListActivity::class.java) { it.llSuggestion }
        waitFor("the first page") { list.adapter.itemCount > 0 }
        // createViewBinding makes a row that no item has been bound to. executePendingBindings
        // then evaluates its expressions with the item unset, and the ip text must come out empty
        // rather than crash.
        val row = list.adapter.createViewBinding(list.binding.rvContent, 0) as LayoutItemSuggestionListBindingImpl
        row.executePendingBindings()
        assertEquals("", row.ipView.text.toString())
    }
}
