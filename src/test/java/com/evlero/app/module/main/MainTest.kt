/*
 * Runs MainActivity through startMain against Backend.server and checks the Home feed, its
 * optional history section and the Mine menu. Tests that change server state (down, gray, version
 * lists) or the history table restore it in finally blocks, because the server and database
 * outlive a single test. Navigation is checked through the next intent Robolectric recorded for
 * MainActivity. Timed behaviour, such as banner turning, is driven by idling the main looper for
 * set durations.
 */
package com.evlero.app.module.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.databinding.LayoutItemHomeBannerBinding
import com.evlero.app.databinding.LayoutItemHomeHistoryBinding
import com.evlero.app.databinding.LayoutItemHomeListBinding
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.history.HistoryActivity
import com.evlero.app.module.search.SearchActivity
import com.evlero.app.module.setting.SettingActivity
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.module.suggestion.SuggestionListActivity
import com.evlero.app.module.typeList.TvPlayListActivity
import com.evlero.app.module.web.WebActivity
import com.evlero.app.module.wish.WishActivity
import com.evlero.app.startMain
import com.evlero.app.waitFor
import com.evlero.app.work.WishWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Main, its Home feed and its Mine menu, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class MainTest {
    /**
     * The section names Backend.server returns for apk/home, in feed order; the history section is
     * checked relative to this list.
     */
    private val sections = listOf("热门推荐", "热播剧集", "院线电影", "综艺娱乐", "动漫精选")

    /**
     * Casts to the app's BaseViewHolder so a test can reach the row's data binding and cast it to
     * the layout it expects.
     */
    private fun RecyclerView.holder(position: Int) =
        findViewHolderForAdapterPosition(position) as com.evlero.app.base.BaseAdapter.BaseViewHolder<*>

    /**
     * Each call consumes the next started intent, so calls must follow the clicks in order.
     */
    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun homeShowsSectionsAndOpensScreens() {
        // With no history records, Home shows only the server's sections and no history section.
        YJDataBase.instance.historyDao().deleteAll()
        val main = startMain()
        val home = main.homeFragment
        assertEquals(sections, home.homeItemListAdapter.datas.map { it.name })
        assertTrue(!home.binding.srlRefresh.isRefreshing)
        val rv = home.binding.rvHomeItem
        val banner = (rv.holder(0).binding as LayoutItemHomeBannerBinding).bannerPager
        val row = rv.holder(1).binding as LayoutItemHomeListBinding
        // The banner is fed by the first section, so its page count equals that section's show
        // count.
        assertEquals(home.homeItemListAdapter.datas[0].tvPlays.size, banner.adapter!!.itemCount)

        // The 5 s task turns the banner while Home is shown, and stops on Mine.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Five seconds of looper time turn the banner once, from page 0 to 1.
        assertEquals(1, banner.currentItem)
        main.binding.rbMine.isChecked = true
        // Ten more seconds with Mine checked would be two more turns, but the page stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(1, banner.currentItem)
        main.binding.rbHome.isChecked = true
        // Idling after returning to Home lets the tab switch settle before the clicks below.
        shadowOf(Looper.getMainLooper()).idle()

        home.binding.tvSearchInput.performClick()
        assertEquals(SearchActivity::class.java.name, started(main).component!!.className)
        row.llMore.performClick()
        started(main).run {
            assertEquals(TvPlayListActivity::class.java.name, component!!.className)
            assertEquals("热播剧集", getStringExtra("name"))
            // The second section is the one with type 1; the list screen receives its name and
            // type as extras.
            assertEquals(1, getIntExtra("type", -1))
        }
        row.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A click on the first show of the second section opens its detail with that show's id as
        // "tid".
        assertEquals(home.homeItemListAdapter.datas[1].tvPlays[0].id, started(main).getIntExtra("tid", -1))
        ((banner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView).performClick()
        started(main).run {
            assertEquals(TvPlayDetailActivity::class.java.name, component!!.className)
            // Page 1 of the banner is the second show of the first section.
            assertEquals(home.homeItemListAdapter.datas[0].tvPlays[1].id, getIntExtra("tid", -1))
        }

        // Pull to refresh asks apk/home again and stops the spinner.
        val asked = Backend.server.requests().count { it == "POST /yjk/apk/home" }
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private mListener to call onRefresh the way a pull would.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Setting the spinner on first lets the wait below see it stop once the reload is done.
        home.binding.srlRefresh.isRefreshing = true
        (field.get(home.binding.srlRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the reload") { !home.binding.srlRefresh.isRefreshing }
        // Exactly one more POST to apk/home is counted after the refresh.
        assertEquals(asked + 1, Backend.server.requests().count { it == "POST /yjk/apk/home" })
    }

    @Test
    fun historySectionSitsSecondWithAtMostEight() {
        val dao = YJDataBase.instance.historyDao()
        dao.deleteAll()
        // Ten records, tid 1 to 10, each with position = tid * 61_000 ms, so tid 10 has 610_000
        // ms, which is 10 min 10 s.
        for (tid in 1..10) dao.insert(History().apply { this.tid = tid; tName = "show $tid"; position = tid * 61_000L })
        try {
            val main = startMain()
            val home = main.homeFragment
            // The history section is added after the server sections load, so the feed grows by
            // one.
            waitFor("the history section") { home.homeItemListAdapter.datas.size == sections.size + 1 }
            // Switching tabs rebuilds the section in place rather than adding another.
            main.binding.rbMine.isChecked = true
            main.binding.rbHome.isChecked = true
            shadowOf(Looper.getMainLooper()).idle()
            val items = home.homeItemListAdapter.datas
            // The history section is second, after the first server section and before the rest.
            assertEquals(listOf(sections[0], "播放历史") + sections.drop(1), items.map { it.name })
            // Of ten records only eight are shown, newest first: tid 10 down to 3.
            assertEquals((10 downTo 3).toList(), items[1].tvPlays.map { it.id })
            // 610_000 ms for tid 10 is shown as 10:10 in the caption.
            assertEquals("观至：10:10", items[1].tvPlays[0].caption)
            val row = home.binding.rvHomeItem.holder(1).binding as LayoutItemHomeHistoryBinding
            row.llMore.performClick()
            assertEquals(HistoryActivity::class.java.name, started(main).component!!.className)
            row.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The first history item is tid 10, the newest record.
            assertEquals(10, started(main).getIntExtra("tid", -1))
            // With the history cleared, coming back to Home drops the section.
            dao.deleteAll()
            main.binding.rbMine.isChecked = true
            main.binding.rbHome.isChecked = true
            // After deleteAll and a tab round trip, the feed is back to the server sections only.
            waitFor("the section gone") { home.homeItemListAdapter.datas.map { it.name } == sections }
        } finally {
            // Clearing again here keeps the ten records from reaching later tests even if an
            // assertion fails.
            dao.deleteAll()
        }
    }

    @Test
    fun failedLoadToastsAndStopsRefresh() {
        // The server refuses requests until reset in finally, so the home load fails.
        Backend.server.setDown(true)
        try {
            // loaded = false is passed because the feed is expected never to load in this test.
            val main = startMain(loaded = false)
            waitFor("the error toast") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("数据请求失败,请下拉刷新！", ShadowToast.getTextOfLatestToast())
            waitFor("the spinner to stop") { !main.homeFragment.binding.srlRefresh.isRefreshing }
            // A failed load never sets an adapter on the feed list.
            assertNull(main.homeFragment.binding.rvHomeItem.adapter)
        } finally {
            Backend.server.setDown(false)
        }
    }

    @Test
    fun grayApkInfoGreysTheWindow() {
        // The gray flag is only needed while splash fetches and stores apk_info; it is reset
        // before Main starts.
        Backend.server.setApkGray(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val prefs = splash.getSharedPreferences("yjk", Context.MODE_PRIVATE)
            // Splash writes apk_info into the "yjk" preferences, which Main reads later.
            waitFor("the stored apk_info") { prefs.getString("apk_info", null) != null }
        } finally {
            Backend.server.setApkGray(false)
        }
        // Main uses the stored apk_info, so the window is given a hardware layer even though the
        // server flag is already off.
        assertEquals(View.LAYER_TYPE_HARDWARE, startMain(loaded = false).window.decorView.layerType)
    }

    @Test
    fun noticeShowsOncePerHourAndWishWorkIsKeptSingle() {
        val first = startMain(loaded = false)
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)
        // The first launch shows the notice dialog with a WebView loading app_notice.html from the
        // server's base URL.
        assertEquals(Backend.server.baseUrl() + "/app_notice.html", shadowOf(web).lastLoadedUrl)
        startMain(loaded = false)
        // A second launch within the hour adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        first.getSharedPreferences("yjk", Context.MODE_PRIVATE).edit()
            .putLong("app_notify", System.currentTimeMillis() - 3_600_001).commit()
        startMain(loaded = false)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        val works = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosByTag(WishWork::class.java.name).get()
        // Three launches leave only one unfinished WishWork with this tag.
        assertEquals(1, works.count { !it.state.isFinished })
    }

    @Test
    fun mineTabRowsOpenTheirScreens() {
        val main = startMain(loaded = false)
        main.binding.rbMine.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        // Checking Mine hides the Home fragment and shows the Mine fragment.
        assertTrue(main.homeFragment.isHidden && !main.mineFragment.isHidden)
        val mine = main.mineFragment.binding
        val rows = listOf(mine.llCacheVideo to VideoCacheActivity::class.java, mine.llWish to WishActivity::class.java,
            mine.llHistory to HistoryActivity::class.java, mine.llSuggestion to SuggestionListActivity::class.java,
            mine.llFund to WebActivity::class.java, mine.llSetting to SettingActivity::class.java)
        // Each row must start exactly its paired screen; the started intent is consumed per row.
        for ((row, screen) in rows) {
            row.performClick()
            val intent = started(main)
            assertEquals(screen.name, intent.component!!.className)
            // The fund row opens WebActivity and must pass a title and the server's /app/funk URL.
            if (screen == WebActivity::class.java) {
                assertEquals("我要赞赏", intent.getStringExtra("title"))
                assertEquals(Backend.server.baseUrl() + "/app/funk", intent.getStringExtra("url"))
            }
        }
    }

    @Test
    fun noticePageGetsNoFileAccess() {
        startMain(loaded = false)
        val settings = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view).settings
        // The notice WebView must have file access and both file URL access flags off.
        assertFalse(settings.allowFileAccess)
        assertFalse(settings.allowFileAccessFromFileURLs)
        assertFalse(settings.allowUniversalAccessFromFileURLs)
    }

    @Test
    fun singleSectionHomeShowsWithHistory() {
        // One section and a history record: the feed is shown as it came (history sits after the first of two or more).
        val home = stub.backend.BackendServer::class.java.getDeclaredField("home")
            .apply { isAccessible = true }.get(Backend.server) as MutableList<Any>
        // A copy is kept to restore the full list afterwards.
        val saved = ArrayList(home)
        val dao = YJDataBase.instance.historyDao()
        dao.deleteAll()
        dao.insert(History().apply { tid = 1; tName = "show 1"; position = 61_000L })
        // Leaves only the first section, so the feed has a single section.
        home.retainAll(saved.take(1))
        try {
            // With one section, no history section is added despite the stored record.
            assertEquals(sections.take(1), startMain().homeFragment.homeItemListAdapter.datas.map { it.name })
        } finally {
            // The list is restored in place because Backend.server is shared with later tests.
            home.clear()
            home.addAll(saved)
            dao.deleteAll()
        }
    }
}
