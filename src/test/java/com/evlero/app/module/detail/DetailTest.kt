/*
 * Tests TvPlayDetailActivity opened with a tid extra, the way a Home card opens it. open() builds
 * the screen, keeps its controller in screen for newIntent, and waits until the show is loaded and
 * its name is shown. After that, each test clicks a view on the screen or in one of its dialogs
 * and checks the view model, the Room tables, the dialog shown or the intent started. row() lays
 * out lists that Robolectric left unsized, so their view holders exist before a test clicks them;
 * alert() and press() wait for a dialog by its message and then run what its buttons post.
 */
package com.evlero.app.module.detail

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.beans.TvPlay
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.suggestion.SuggestionActivity
import com.evlero.app.waitFor
import com.evlero.app.weiget.dialog.PostDanMuDialog
import com.evlero.app.weiget.dialog.TvPlayBriefDialog
import com.evlero.app.weiget.dialog.TvPlayCacheListDialog
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog
import com.evlero.app.weiget.video.DanMuView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The detail screen as a Home card opens it (extra tid), against the backend stand-in. */
@RunWith(AppTestRunner::class)
class DetailTest {

    @Test
    fun showsShowLinesEpisodesAndPickers() {
        // Show 1 has three lines, and its first line has four episodes.
        val a = open(1)
        // the danmu switch starts on, and says so
        assertEquals("开", a.binding.cbDm.text)
        // The danmu view opens in full-screen mode, which matches the switch starting on.
        assertEquals(DanMuView.TYPE_FULL_SCREEN, a.binding.player.findViewById<DanMuView>(R.id.dm_view).type)
        waitFor("the episodes") { a.tvPlayUrlListAdapter.itemCount == 4 }
        assertEquals(listOf("极速线路", "高清线路", "网页线路"), a.viewModel.lines!!.map { it.name })
        a.binding.tvBrief.performClick()
        val brief = ShadowDialog.getLatestDialog() as TvPlayBriefDialog
        // The brief loads asynchronously, so the wait polls the dialog's text views until this
        // joined line turns up.
        waitFor("the brief") { texts(brief.window!!.decorView).contains("中国大陆 8.6 2023-07-12 古装/武侠") }
        assertTrue(texts(brief.window!!.decorView).containsAll(listOf("导演：林远舟", "编剧：苏未央")))
        // the picker: line 高清线路, then its third episode
        a.binding.llEpisodes.performClick()
        val picker = ShadowDialog.getLatestDialog() as TvPlayUrlListDialog
        row(picker, R.id.rv_lines, 1).performClick()
        row(picker, R.id.rv_episodes, 2).performClick()
        waitFor("episode 1007") { a.viewModel.currentUrlDetail?.id == 1007 }
        assertEquals(1, a.viewModel.selectedLine.value)
        assertEquals(2, a.tvPlayUrlListAdapter.selectedPosition)
    }

    @Test
    fun storedHistoryPicksLineAndEpisode() {
        // The history row names its line by name, not by index.
        YJDataBase.instance.historyDao().insert(History().apply { tid = 15; pid = 1049; line = "高清线路" })
        val a = open(15)
        waitFor("episode 1049") { a.viewModel.currentUrlDetail?.id == 1049 }
        assertEquals(1, a.viewModel.selectedLine.value)
        assertEquals(1, a.viewModel.selectedUrlIndex)
    }

    @Test
    fun wishAddsThenRemovesTheCollectRow() {
        val a = open(2)
        // The first click adds a collect row with the show's name and shows the marker; the second
        // deletes the row and hides the marker.
        a.binding.llWish.performClick()
        assertEquals("雾港来信", YJDataBase.instance.collectDao().queryByTid(2)?.tName)
        assertEquals(View.VISIBLE, a.binding.tvWising.visibility)
        a.binding.llWish.performClick()
        assertNull(YJDataBase.instance.collectDao().queryByTid(2))
        assertEquals(View.GONE, a.binding.tvWising.visibility)
    }

    @Test
    fun recommendationsPageOnRefresh() {
        val a = open(1)
        // A first batch of 6 recommendations, of which row 0 is the show itself.
        waitFor("first batch") { a.subTypeListAdapter.itemCount == 6 }
        assertEquals(View.VISIBLE, a.binding.llSubType.visibility)
        val first = a.viewModel.subTypeList.value as List<*>
        row(a.binding.rvSubType, 1).performClick() // row 0 is this show itself
        val next = shadowOf(a).nextStartedActivity
        // Clicking row 1 starts the detail screen for that show, with its id as the tid extra.
        assertEquals((first[1] as TvPlay).id, next.getIntExtra("tid", 0))
        a.binding.tvSubTypeRefresh.performClick()
        // The second page holds one show; refreshing again finds no more, shows a toast and keeps
        // that one row.
        waitFor("second batch") { a.subTypeListAdapter.itemCount == 1 }
        a.binding.tvSubTypeRefresh.performClick()
        waitFor("no more") { ShadowToast.getTextOfLatestToast() == "暂无更多！" }
        assertEquals(1, a.subTypeListAdapter.itemCount)
        // singleTop: Android hands the recommendation's intent to this screen, which shows that show
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, a.packageManager.getActivityInfo(next.component!!, 0).launchMode)
        // Sends the intent the way Android does for a singleTop activity: through onNewIntent on
        // the same instance instead of a new screen.
        screen.newIntent(next)
        // Both the model's show and the shown title have to switch to the recommended show.
        waitFor("the recommended show") { a.viewModel.tvPlay?.id == next.getIntExtra("tid", 0) && a.binding.tvTvPlayName.text == a.viewModel.tvPlay!!.name }
    }

    @Test
    fun buttonsReachTheirKinds() {
        val a = open(1)
        // Share and suggestion texts use the current episode, so the wait makes sure one has been
        // chosen.
        waitFor("episode") { a.viewModel.selectedUrlIndex == 0 }
        a.binding.llShare.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        // The share goes through a chooser, so the ACTION_SEND intent is the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("一起来看《山海长歌》，示例影院在线观看", share.getStringExtra(Intent.EXTRA_TEXT))
        a.binding.llSuggestion.performClick()
        val suggestion = shadowOf(a).nextStartedActivity
        assertEquals(SuggestionActivity::class.java.name, suggestion.component!!.className)
        // The suggestion screen is given the show name and the episode name.
        assertEquals("山海长歌 第1集", suggestion.getStringExtra("suggestion"))
        a.binding.tvPostDanMu.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PostDanMuDialog)
        a.binding.llCacheVideo.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is TvPlayCacheListDialog)
    }

    @Test
    fun noLineAndFailedLoadOfferTheirDialogs() {
        // Show 14 has no line; the name is passed because the wait in open() then compares the
        // title with this text instead of with the model.
        val a = open(14, name = "周末去露营")
        val none = alert("暂无片源，可留言求片！")
        press(none, DialogInterface.BUTTON_POSITIVE)
        // The positive button of the no-source dialog closes the screen and opens the suggestion
        // screen with the show's name.
        assertTrue(a.isFinishing)
        assertEquals("周末去露营", shadowOf(a).nextStartedActivity.getStringExtra("suggestion"))

        // tid 999 gives a failed load, which shows both a toast and the retry dialog; its negative
        // button closes the screen.
        val failed = Robolectric.buildActivity(TvPlayDetailActivity::class.java, Intent().putExtra("tid", 999)).setup().get()
        val retry = alert("获取播放路线失败！")
        assertEquals("影视信息获取失败！", ShadowToast.getTextOfLatestToast())
        press(retry, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(failed.isFinishing)
    }

    /**
     * Set by every call to open(), so it always holds the controller of the screen most recently
     * opened.
     */
    private lateinit var screen: ActivityController<TvPlayDetailActivity>

    private fun open(tid: Int, name: String? = null): TvPlayDetailActivity {
        // Reads Backend.server before any screen is built, so whatever its getter sets up is done
        // first.
        Backend.server
        App.appState = 1 // as Splash leaves it; else the screen restarts the app
        val a = Robolectric.buildActivity(TvPlayDetailActivity::class.java, Intent().putExtra("tid", tid)).also { screen = it }.setup().get()
        // Waits both for the model to hold the show and for the binding to show its name (or the
        // name given), so the tests start with a loaded screen.
        waitFor("the show's name") { a.viewModel.tvPlay != null && a.binding.tvTvPlayName.text == (name ?: a.viewModel.tvPlay!!.name) }
        return a
    }

    private fun alert(message: String): AlertDialog {
        // Only an AlertDialog showing the given message ends the wait; any other latest dialog, or
        // one with a different message, keeps it polling.
        waitFor(message) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == message }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Runs what the click posted, such as the dismissal, finish() or starting another screen,
        // before the test checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(dialog: Dialog, list: Int, position: Int) = row(dialog.findViewById(list), position)

    private fun row(rv: RecyclerView, position: Int): View {
        // rows off the screen Robolectric lays out get a place of their own
        if (rv.height == 0) rv.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        waitFor("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * An EXACTLY measure spec, so the list takes exactly the given size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Collects every TextView's text under the view, depth first in child order; views that are
     * not text views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
