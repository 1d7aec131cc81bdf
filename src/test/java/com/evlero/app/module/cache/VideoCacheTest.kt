package com.evlero.app.module.cache

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evlero.app.AppTestRunner
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.cache.VideoDownLoadService
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Video caching: an episode queued from the detail screen's cache dialog, downloaded by
 * VideoDownLoadService through the FFmpeg stand-in; the cache screen's delete and clear.
 */
@RunWith(AppTestRunner::class)
class VideoCacheTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = YJDataBase.instance.videoCacheDao()

    @Before
    fun clear() {
        App.appState = 1
        dao.deleteAll()
    }

    /** The service the app asked for, started with the app's intent. */
    private fun service(): ServiceController<VideoDownLoadService> {
        val intent = shadowOf(app).nextStartedService
        assertEquals(VideoDownLoadService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(VideoDownLoadService::class.java, intent).create().startCommand(0, 1)
    }

    /** Detail screen of show 1, line [line]: the cache dialog's episode [episode] is clicked. */
    private fun queueFromDetail(line: Int, episode: Int): Int {
        val detail = Robolectric.buildActivity(TvPlayDetailActivity::class.java,
            Intent(app, TvPlayDetailActivity::class.java).putExtra("tid", 1)).setup().get()
        waitFor("the lines") { detail.viewModel.lines != null }
        if (line != 0) detail.viewModel.selectLine(line)
        detail.binding.root.findViewById<View>(R.id.ll_cache_video).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_episodes)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        val pid = detail.viewModel.lines!![line].tvPlayUrls!![episode].id
        rv.findViewHolderForAdapterPosition(episode)!!.itemView.performClick()
        waitFor("the row of $pid") { dao.queryByPid(pid) != null }
        waitFor("the start of the service") { shadowOf(app).peekNextStartedService() != null }
        return pid
    }

    private fun downloadsTo(pid: Int, type: String) {
        val controller = service()
        waitFor("the download of $pid", 60) { dao.queryByPid(pid)!!.state == 2 }
        val row = dao.queryByPid(pid)!!
        assertEquals(type, row.type)
        assertTrue(File(row.resultPath!!).length() > 0)
        controller.destroy()
    }

    @Test
    fun mp4EpisodeQueuedFromTheDetailScreenIsDownloaded() {
        downloadsTo(queueFromDetail(0, 0), "mp4")
    }

    @Test
    fun m3u8EpisodeQueuedFromTheDetailScreenIsDownloaded() {
        downloadsTo(queueFromDetail(1, 1), "m3u8")
    }
}
