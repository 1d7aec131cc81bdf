/*
 * Starts TvPlayListActivity directly with a name and type extra and checks it against the
 * backend's shows. start() waits until the first page has rows. names() compares rows as a set of
 * show names, ignoring order and repeats. pick() taps one label in a filter row and waits for the
 * expected names. One test stacks the country and year filters and then opens a row's detail. The
 * other checks that load-more on an empty page keeps the list, that a repeated page is appended
 * and that refresh replaces the rows.
 */
package com.evlero.app.module.typeList

import android.content.Intent
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.base.App
import com.evlero.app.beans.TvPlay
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The type list (Home's row "more": extras name and type) against the backend stand-in. */
@RunWith(AppTestRunner::class)
class TypeListTest {
    /**
     * Fails in waitFor if the first page never brings a row, so every test starts with a filled
     * list.
     */
    private fun start(name: String, type: Int): TvPlayListActivity {
        App.appState = 1 // as Splash sets it: the app was started from its launcher
        val intent = Intent(RuntimeEnvironment.getApplication(), TvPlayListActivity::class.java)
            .putExtra("name", name).putExtra("type", type)
        val list = Robolectric.buildActivity(TvPlayListActivity::class.java, intent).setup().get()
        waitFor("the first page") { list.adapter.itemCount > 0 }
        return list
    }

    /**
     * As a set, an appended copy of a page compares equal to the page itself. The check after
     * refresh relies on this.
     */
    private fun TvPlayListActivity.names() = adapter.datas.map { (it as TvPlay).name }.toSet()

    /**
     * If label is not in the row, indexOf gives -1, there is no view holder for it and the !!
     * fails the test there.
     */
    private fun TvPlayListActivity.pick(row: androidx.recyclerview.widget.RecyclerView, label: String, shows: Set<String>) {
        // Taps come more than half a second apart (wall clock): the adapter drops quicker ones.
        Thread.sleep(500)
        // Runs pending main-looper work for 100 ms so the previous reload has settled before the
        // next tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val position = (row.adapter as com.evlero.app.adapter.FilterListAdapter).datas.indexOf(label)
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor("$label's shows") { names() == shows }
    }

    @Test
    fun filtersReloadWithCountryAndYear() {
        val list = start("热播剧集", 1)
        assertEquals("热播剧集", list.binding.tvTitle.text.toString())
        // Type 1 with no filter fills the first page with eight shows.
        assertEquals(8, list.adapter.itemCount)
        // Filters add up: country 韩国 and then year 2022 leave one show, and year 2023 leaves none.
        // Choosing 全部 afterwards lifts only the country filter, so the two shows are those of
        // 2023.
        list.pick(list.binding.rvCountry, "韩国", setOf("春日邮差"))
        list.pick(list.binding.rvYear, "2022", setOf("春日邮差"))
        list.pick(list.binding.rvYear, "2023", emptySet())
        list.pick(list.binding.rvCountry, "全部", setOf("山海长歌", "长夜灯塔"))

        // Position 0 is the first show of the filtered list, so its id must be the tid passed to
        // the detail page.
        list.binding.rvContent.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(list).nextStartedActivity.run {
            assertEquals(TvPlayDetailActivity::class.java.name, component!!.className)
            assertEquals((list.adapter.datas[0] as TvPlay).id, getIntExtra("tid", -1))
        }
    }

    @Test
    fun refreshReplacesAndLoadMoreAppends() {
        val list = start("院线电影", 2)
        val page = list.names()
        assertEquals(setOf("极速追踪", "码头风云", "囧途归乡", "夏日便当"), page)
        // Page 2 of 30 is empty: the list stays.
        val asked = Backend.server.requests().size
        list.onLoadMore(list.binding.srlRefresh)
        waitFor("page 2") { Backend.server.requests().drop(asked).contains("POST /yjk/tvPlay/type/list") }
        // Runs what the answer posted to the main looper before the list is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(page, list.names())
        // The stand-in holds fewer than 30 such shows, so page 1 is read again as the "next" page.
        list.viewModel.loadedPage = 0
        list.onLoadMore(list.binding.srlRefresh)
        // Reading page 1 a second time appends its four shows, doubling the count to eight.
        waitFor("the appended page") { list.adapter.itemCount == 8 }
        list.onRefresh(list.binding.srlRefresh)
        // The refresh drops the appended copy and shows the four first-page rows once.
        waitFor("the replaced page") { list.adapter.itemCount == 4 }
        assertEquals(page, list.names())
    }
}
