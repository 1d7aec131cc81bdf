/*
 * Drives SearchActivity against Backend.server: an empty query, a search from the button and the
 * keyboard, an appended next page and a no-match dialog. Each test starts the activity through
 * start(), which sets App.appState first. Because the server holds fewer than a full page of 20,
 * next-page tests set the view model's keyword and currentPage by hand and call onLoadMore.
 * Results are read from the adapter's data as TvPlay names.
 */
package com.evlero.app.module.search

import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.AppTestRunner
import com.evlero.app.base.App
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.ActivitySearchBindingImpl
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.suggestion.SuggestionActivity
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search against the backend stand-in (its matches: name, alias, actors, director; newest first). */
@RunWith(AppTestRunner::class)
class SearchTest {
    private fun start(): SearchActivity {
        App.appState = 1 // as Splash sets it: the app was started from its launcher
        return Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    /**
     * The cast holds only while every row is a TvPlay; a row of another type would throw here.
     */
    private fun SearchActivity.names() = adapter.datas.map { (it as TvPlay).name }

    @Test
    fun searchShowsMatchesAppendsNextPageAndOpensDetail() {
        val search = start()
        // An empty keyword gives the "输入关键词" toast and no request.
        search.binding.searchInput.setText("")
        (search.binding as ActivitySearchBindingImpl).textView.performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "输入关键词" }

        // The search button, then the keyboard's search key.
        search.binding.searchInput.setText("沈清和")
        (search.binding as ActivitySearchBindingImpl).textView.performClick()
        // Two shows match this keyword, in the order checked below.
        waitFor("the matches") { search.adapter.itemCount == 2 }
        assertEquals(listOf("山海长歌", "北境守望"), search.names())
        search.binding.searchInput.setText("许知远")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A new search replaces the rows instead of appending to them.
        waitFor("the new matches") { search.names() == listOf("雾港来信", "长夜灯塔") }

        // The stand-in holds 16 shows, fewer than a page of 20: the view model is set as after a
        // full first page of "沈清和" (keyword kept, page 0 read) so that its next page is page 1.
        search.viewModel.keyword = "沈清和"
        // With currentPage 0 for the kept keyword, onLoadMore asks for page 1.
        search.viewModel.currentPage = 0
        search.onLoadMore(search.binding.refreshLayout)
        // 4 rows: the 2 shown plus the 2 from the next page.
        waitFor("the appended page") { search.adapter.itemCount == 4 }
        // The rows already shown stay first, and the new page follows them.
        assertEquals(listOf("雾港来信", "长夜灯塔", "山海长歌", "北境守望"), search.names())

        search.binding.contentList.scrollToPosition(3)
        // 100 ms of looper time lets the scroll lay out position 3 so it has a holder.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        search.binding.contentList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(search).nextStartedActivity.run {
            assertEquals(TvPlayDetailActivity::class.java.name, component!!.className)
            // Row 3 carries tid 4, which is passed to the detail screen.
            assertEquals(4, getIntExtra("tid", -1))
        }
    }

    @Test
    fun noMatchOffersARequest() {
        val search = start()
        search.binding.searchInput.setText("青石巷")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A first search with one match leaves the list non-empty before the no-match search.
        waitFor("one match") { search.adapter.itemCount == 1 }
        search.binding.searchInput.setText("没有这部剧")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Looks for the latest shown AlertDialog whose message is the no-match text, skipping
        // other dialogs.
        fun offer() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "暂无相关影视！"
        }
        waitFor("the no-match dialog") { offer() != null }
        val dialog = offer()!!
        // A search with no match empties the list.
        assertEquals(0, search.adapter.itemCount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The positive button opens the suggestion screen.
        assertEquals(SuggestionActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNextPageIsInsertedAfterTheShownRows() {
        val search = start()
        search.binding.searchInput.setText("沈清和")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the matches") { search.adapter.itemCount == 2 }
        // Records each range insert the adapter reports.
        val inserted = mutableListOf<Pair<Int, Int>>()
        search.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        search.viewModel.keyword = "沈清和" // as after a full first page (the stand-in holds fewer than 20 shows)
        search.viewModel.currentPage = 0
        search.onLoadMore(search.binding.refreshLayout)
        waitFor("the appended page") { search.adapter.itemCount == 4 }
        // Exactly one insert of 2 rows at position 2 is reported, so the rows already shown are
        // not replaced.
        assertEquals(listOf(2 to 2), inserted)
    }
}
