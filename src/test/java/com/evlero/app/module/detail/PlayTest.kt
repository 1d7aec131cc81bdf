/*
 * Tests playback on the detail screen: the direct mp4 line, the web line found through a hidden
 * WebView, history saved on pause, and danmu. The player starts only after its TextureView reports
 * a surface, so play() calls the surface listener by hand and waits until the player is playing.
 * For the web line, the test hands the page's requests to the WebView's client itself, and checks
 * what the app then reported to Backend.server. Several checks read Backend.server's hits, its
 * stored danmu and its stored URLs, so each flow is checked both on the screen and on the server.
 */
package com.evlero.app.module.detail

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.waitFor
import com.evlero.app.weiget.video.DanMuView
import com.evlero.app.weiget.video.IJKVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Playback on the detail screen: the player runs on the IJK stand-in (the test hands it the
 * surface a device would give), the hidden WebView's page requests are handed to its client.
 */
@RunWith(AppTestRunner::class)
class PlayTest {

    @Test
    fun directEpisodeReachesThePlayerAndEndsIntoTheNext() {
        val a = open(1)
        val ijk = play(a)
        assertEquals(Backend.server.baseUrl() + "/media/sample.mp4", ijk.path)
        // The episode's hit reaches the server, recorded by pid.
        waitFor("the hit") { Backend.server.hits().any { it["pid"].asInt == 1001 } }
        // the 4 s episode ends; the next one is asked for
        waitFor("episode 2", 10) { a.viewModel.currentUrlDetail?.id == 1002 }
    }

    @Test
    fun webLinePageRequestsYieldTheMediaUrl() {
        // A history row points show 9 at episode 1039 on the named line, so the screen opens that
        // line's page in the hidden WebView.
        YJDataBase.instance.historyDao().insert(History().apply { tid = 9; pid = 1039; line = "网页线路" })
        val a = open(9)
        waitFor("the hidden page") { a.parseTask?.webView != null }
        val web = a.parseTask!!.webView!!
        val page = Backend.server.baseUrl() + "/play/1039.html"
        assertEquals(page, web.url)
        // Fetches the page over HTTP and takes its first src attribute as the media URL the page
        // would load.
        val media = Regex("src=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        val client = shadowOf(web).webViewClient
        // Passes the page's request and then the media request to the client, the way a WebView
        // reports the requests a page makes.
        for (url in listOf(page, media)) client.shouldInterceptRequest(web, request(url))
        // The client sends the media URL it found to the server under pid 1039; the wait ends once
        // the server has stored it.
        waitFor("tvPlayUrl/update") { Backend.server.optimizeUrl(1039) == media }
        // The player is then given the URL the page loaded, not the page.
        assertEquals(media, play(a).path)
    }

    @Test
    fun pauseSavesHistoryAndSkipPlayResumesThere() {
        // Keeps the controller, so the test can pause the screen the way leaving it would.
        val screen = screen(3)
        val a = screen.get()
        play(a)
        waitFor("2 s of play") { a.binding.player.currentPosition > 2000 }
        // The pause writes the history row for episode 1019 with its line name and a position in
        // milliseconds.
        screen.pause()
        val saved = YJDataBase.instance.historyDao().queryByPid(1019)!!
        assertEquals("极速线路", saved.line)
        assertTrue(saved.position >= 2000)

        // commit() writes the preference at once, so the screen opened next reads skip_play as
        // true.
        App.instance!!.getSharedPreferences("yjk", Context.MODE_PRIVATE).edit().putBoolean("skip_play", true).commit()
        val again = open(3)
        play(again)
        // With skip_play on, playback of the reopened screen starts at or after the saved
        // position.
        assertTrue(again.binding.player.currentPosition >= saved.position)
    }

    @Test
    fun sentDanmuReachesTheBackendAndTheViewAndTheSwitchHidesThem() {
        val a = open(1)
        play(a)
        val dm = find(a.binding.player, DanMuView::class.java)!!
        // dm/list's comments reach the player with their positions (shown as playback passes them).
        waitFor("the loaded danmu") {
            (a.viewModel.dmList.value as List<*>?).orEmpty().any { (it as DanMuView.DanMu).let { d -> d.text == "开播啦" && d.time == 500L } }
        }
        a.binding.tvPostDanMu.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_comment).setText("好看")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // The posted comment is shown at once on the danmu view, without waiting for its time.
        shown(dm, "好看")
        // The server stores the comment with the episode's pid and the playback position at which
        // it was sent.
        assertTrue(Backend.server.danmu().any { it["text"].asString == "好看" && it["pid"].asInt == 1001 && it["position"].asLong > 0 })

        a.binding.cbDm.performClick()
        assertEquals("关", a.binding.cbDm.text)
        // Turning the switch off removes every comment view; turning it on brings back full-screen
        // mode.
        assertEquals(0, dm.childCount)
        a.binding.cbDm.performClick()
        assertEquals("开", a.binding.cbDm.text)
        assertEquals(DanMuView.TYPE_FULL_SCREEN, dm.type)
    }

    /**
     * Runs the main looper a task at a time until [text] is on the danmu view: under Robolectric a
     * comment's animation ends, and takes it off, at its first frame.
     */
    private fun shown(dm: DanMuView, text: String) {
        // A 15 s limit, measured in real time, since the loop sleeps on the real clock.
        val end = System.currentTimeMillis() + 15_000
        while (text !in texts(dm)) {
            assertTrue("timed out waiting for $text", System.currentTimeMillis() < end)
            // One task at a time, so the check runs between the task that adds the comment and the
            // one that removes it.
            shadowOf(Looper.getMainLooper()).runOneTask()
            // Gives background threads, such as the player's, time to post their work.
            Thread.sleep(2)
        }
    }

    private fun open(tid: Int) = screen(tid).get()

    /**
     * Returns the controller so callers can drive the lifecycle; open() only needs the activity.
     */
    private fun screen(tid: Int): ActivityController<TvPlayDetailActivity> {
        Backend.server
        App.appState = 1 // as Splash leaves it; else the screen restarts the app
        return Robolectric.buildActivity(TvPlayDetailActivity::class.java, Intent().putExtra("tid", tid)).setup()
    }

    /** Hands the player the surface a device's TextureView would, and waits for playback. */
    private fun play(a: TvPlayDetailActivity): IJKVideoView {
        waitFor("the player") { find(a.binding.player, IJKVideoView::class.java) != null }
        val ijk = find(a.binding.player, IJKVideoView::class.java)!!
        // SurfaceTexture(0) is the surface, and 320×180 its size; nothing here calls the listener
        // on its own.
        ijk.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        waitFor("playing") { a.binding.player.isPlaying }
        return ijk
    }

    /**
     * A plain GET for a subresource with no headers, enough for shouldInterceptRequest to read its
     * URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Reads only the direct children that are TextViews, the way the danmu view holds its
     * comments.
     */
    private fun texts(v: ViewGroup) = (0 until v.childCount).mapNotNull { (v.getChildAt(it) as? TextView)?.text?.toString() }
}
