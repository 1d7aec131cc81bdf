/*
 * Tests episode caching from start to end: a row is queued from the detail screen,
 * VideoDownLoadService downloads it, and the cache screen resumes, plays, deletes, exports and
 * clears rows. Robolectric only records the services the app starts, so deliver() passes each
 * recorded start to one ServiceController, the way Android delivers commands to a single running
 * service. Every activity opened through start() goes into screens, and close() tears those
 * screens down, and the service with them, after each test. cacheScreen() sets up the usual state
 * for a test: a waiting m3u8 row for episode 1005, opened from Mine's cache row. Rows are read
 * straight from videoCacheDao, and a row counts as finished when its state is 2.
 */
package com.evlero.app.module.cache

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.startup.ResetVideoCacheStateAction
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.cache.VideoDownLoadService
import com.evlero.app.databinding.LayoutItemVideoCacheListBindingImpl
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.main.mine.MineFragment
import com.evlero.app.receiver.YoJuAppReceiver
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Video caching: an episode queued from the detail screen's cache dialog and downloaded by
 * VideoDownLoadService through the FFmpeg stand-in; the cache screen (resume, play, delete, export,
 * clear all), the start-up reset and the notification's close button.
 */
@RunWith(AppTestRunner::class)
class VideoCacheTest {
    /**
     * A getter rather than a stored value, so each use asks Robolectric for the current
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = YJDataBase.instance.videoCacheDao()

    /**
     * Every controller start() built, kept so close() can take each one through its lifecycle to
     * destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    @Before
    fun clear() {
        // Set before any screen opens; DetailTest notes that without it the screen restarts the
        // app.
        App.appState = 1
        dao.deleteAll()
    }

    /** The screens subscribe to the event bus, which outlives a test: they are closed after it. */
    @After
    fun close() {
        // Reversed so that screens opened later, such as the play screen, are destroyed before the
        // screens that opened them.
        screens.reversed().forEach { it.pause().stop().destroy() }
        service?.destroy()
    }

    /**
     * Null until deliver() meets the first service start; a later start reuses the same
     * controller, so only one service instance ever exists.
     */
    private var service: ServiceController<VideoDownLoadService>? = null

    /** Hands the service every command the app started it with, as Android does (one instance). */
    private fun deliver(): VideoDownLoadService {
        // Start ids go 1, 2, 3… within one call, as each startCommand gets the next id.
        var id = 0
        // Runs pending main-thread work first, so service starts posted by clicks are recorded
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            // When no start is left, the running service is returned; if no start at all has come
            // yet in the test, service is still null and the !! throws.
            val intent = shadowOf(app).nextStartedService ?: return service!!.get()
            assertEquals(VideoDownLoadService::class.java.name, intent.component!!.className)
            // The service is created only for the first intent; each later intent is a fresh
            // onStartCommand on the same instance.
            service = (service ?: Robolectric.buildService(VideoDownLoadService::class.java, intent).create())
                .withIntent(intent).startCommand(0, ++id)
        }
    }

    /** Detail screen of show 1, line [line]: the cache dialog's episode [episode] is clicked. */
    private fun queueFromDetail(line: Int, episode: Int): Int {
        val detail = start(TvPlayDetailActivity::class.java, Intent(app, TvPlayDetailActivity::class.java).putExtra("tid", 1))
        waitFor("the lines") { detail.viewModel.lines != null }
        if (line != 0) detail.viewModel.selectLine(line)
        detail.binding.root.findViewById<View>(R.id.ll_cache_video).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_episodes)
        // The dialog's list is never laid out under Robolectric, so it gets a measure and a
        // 1000×1000 layout here; without them findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        // The pid is read before the click so the waits below look up the row of that exact
        // episode.
        val pid = detail.viewModel.lines!![line].tvPlayUrls!![episode].id
        rv.findViewHolderForAdapterPosition(episode)!!.itemView.performClick()
        waitFor("the row of $pid") { dao.queryByPid(pid) != null }
        // Only peeks at the start, so deliver() can still take it from the queue later.
        waitFor("the start of the service") { shadowOf(app).peekNextStartedService() != null }
        return pid
    }

    private fun downloadsTo(pid: Int, type: String) {
        deliver()
        // Download and transcoding take longer than other steps, so this wait uses the longer
        // limit of 60.
        waitFor("the download of $pid", 60) { dao.queryByPid(pid)!!.state == 2 }
        val row = dao.queryByPid(pid)!!
        assertEquals(type, row.type)
        // A finished row must also point at a file that is not empty, not just have state 2.
        assertTrue(File(row.resultPath!!).length() > 0)
    }

    @Test
    fun mp4EpisodeQueuedFromTheDetailScreenIsDownloaded() {
        downloadsTo(queueFromDetail(0, 0), "mp4")
    }

    @Test
    fun m3u8EpisodeQueuedFromTheDetailScreenIsDownloaded() {
        downloadsTo(queueFromDetail(1, 1), "m3u8")
    }

    /**
     * The cache screen as Mine's cache row opens it (Mine hosted alone: MainActivity needs WorkManager
     * set up), with a waiting row of episode 1005 (m3u8: its index.m3u8 is never written).
     */
    private fun cacheScreen(): VideoCacheActivity {
        // The row has no state set and no resultPath; its url points at the server's HLS playlist,
        // so a resume downloads from Backend.server.
        dao.insert(VideoCache().apply { pid = 1005; tName = "山海长歌 第1集"; type = "m3u8"; url = Backend.server.baseUrl() + "/media/hls/index.m3u8" })
        val host = start(FragmentActivity::class.java, Intent())
        val mine = MineFragment()
        // commitNow attaches the fragment at once, so its binding exists before the click.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.binding.llCacheVideo.performClick()
        val intent = shadowOf(host).nextStartedActivity
        val screen = start(VideoCacheActivity::class.java, intent)
        // Returns without error only when the screen has started VideoDownLoadService; otherwise
        // service is still null and the !! in deliver() throws.
        deliver()
        waitFor("the row") { screen.adapter.itemCount == 1 }
        return screen
    }

    private fun VideoCacheActivity.row(id: Int): View {
        // Always reads position 0, because cacheScreen leaves exactly one row.
        waitFor("the row's view") { binding.rvContent.findViewHolderForAdapterPosition(0) != null }
        return binding.rvContent.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    /** The shown dialog that says [message]; the screen's loading dialog comes and goes beside it. */
    private fun dialog(message: String) = ShadowDialog.getShownDialogs().lastOrNull {
        // The message's TextView is matched by text, and only dialogs still showing count; the
        // last match wins when several dialogs with the same text have been shown.
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == message
    }

    @Test
    fun cacheScreenResumesPlaysAndDeletesARow() {
        val screen = cacheScreen()
        // The row's download button resumes the waiting row; the new service command is handed
        // over by deliver() just below.
        screen.row(R.id.tv_down_load).performClick()
        deliver()
        waitFor("the finished row on the screen", 60) { screen.adapter.datas.firstOrNull()?.state == 2 }
        val row = dao.queryByPid(1005)!!
        screen.row(R.id.tv_play).performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(VideoCachePlayActivity::class.java.name, play.component!!.className)
        // The play intent carries the downloaded file's path, not the remote url.
        assertEquals(row.resultPath, play.getStringExtra("url"))
        assertEquals("山海长歌 第1集", play.getStringExtra("title"))
        assertFalse(start(VideoCachePlayActivity::class.java, play).isFinishing)

        screen.row(R.id.tv_delete).performClick()
        // button1 is the positive button of the confirm dialog.
        dialog("确定删除？")!!.findViewById<View>(android.R.id.button1).performClick()
        // Deleting goes through the service too, so its command has to be delivered before the
        // table and the disk are checked.
        deliver()
        assertNull(dao.queryByPid(1005))
        // The whole folder holding the result is removed, not just the file.
        assertFalse(File(row.resultPath!!).parentFile!!.exists())
        waitFor("the empty screen") { screen.binding.flEmptyContent.visibility == View.VISIBLE }
    }

    @Test
    fun exportCopiesTheFinishedFileToTheGallery() {
        val screen = cacheScreen()
        screen.row(R.id.tv_down_load).performClick()
        deliver()
        waitFor("the finished row on the screen", 60) { screen.adapter.datas.firstOrNull()?.state == 2 }
        val gallery = ByteArrayOutputStream()
        // Registers Gallery under MediaStore's authority, so the export's insert returns
        // Gallery.ROW.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Everything the export writes to Gallery.ROW goes into the buffer, so its size can be set
        // against the cached file's length.
        shadowOf(app.contentResolver).registerOutputStream(Gallery.ROW, gallery)
        screen.row(R.id.tv_export).performClick()
        waitFor("the export result") { dialog("视频已导出到相册！") != null }
        // A copy of the same length counts as a full copy: for example, a 1 MB result must give 1
        // MB in the buffer.
        assertEquals(File(dao.queryByPid(1005)!!.resultPath!!).length(), gallery.size().toLong())
    }

    @Test
    fun clearAllEmptiesTheTableAndTheFolder() {
        val screen = cacheScreen()
        screen.binding.tvDeleteAll.performClick()
        // button1 confirms the clear-all prompt.
        dialog("是否清空？")!!.findViewById<View>(android.R.id.button1).performClick()
        deliver()
        assertEquals(0, dao.queryList()!!.size)
        // Clearing removes the video folder next to the external cache folder, not just the table
        // rows.
        assertFalse(File(app.externalCacheDir?.parent, "video").exists())
        waitFor("the empty screen") { screen.binding.flEmptyContent.visibility == View.VISIBLE }
    }

    @Test
    fun pullRereadsTheRows() {
        val screen = cacheScreen()
        // The row goes straight into the DAO, so the screen can only show it after it reads the
        // table again.
        dao.insert(VideoCache().apply { pid = 1006; tName = "山海长歌 第2集"; type = "m3u8" })
        screen.binding.srlRefresh.autoRefresh()
        // Gives the refresh layout's animation and the posted reload 2 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the new row") { screen.adapter.itemCount == 2 }
    }

    @Test
    fun startResetsUnfinishedRows() {
        // Inserts rows with state 1, -1 and 2 under pids 11, 9 and 12.
        for (s in listOf(1, -1, 2)) dao.insert(VideoCache().apply { pid = 10 + s; state = s })
        ResetVideoCacheStateAction().invoke()
        // The action sets the rows with state 1 and -1 to 0 and leaves the finished row at 2; the
        // list order is whatever queryList returns.
        assertEquals(listOf(2, 0, 0), dao.queryList()!!.map { it.state })
    }

    @Test
    fun notificationCloseReachesTheService() {
        // Without the grant the service may not post its notification, and the check below would
        // fail.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        cacheScreen().row(R.id.tv_down_load).performClick()
        deliver()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The service posts its progress under notification id 1.
        assertNotNull(notifications.getNotification(1))
        // An explicit broadcast to YoJuAppReceiver with the cancel action, the same intent the
        // notification's close button sends.
        app.sendBroadcast(Intent("com.evlero.notification.video.download.cancel").setClass(app, YoJuAppReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver answers by starting the service with a new command; deliver() passes it on,
        // and the service then removes the notification.
        deliver()
        assertNull(notifications.getNotification(1))
    }

    /** The device's MediaStore (Robolectric's refuses the video type the app gives): takes the new row. */
    class Gallery : ContentProvider() {
        /**
         * Shared with PlayerControlsTest, which registers an output stream for the same uri.
         */
        companion object { val ROW: Uri = Uri.parse("content://media/external/video/media/1") }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = ROW
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 1
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aRowBoundBeforeItsItemShowsNoState() {
        val screen = cacheScreen()
        // Builds a row binding of view type 0 without binding it to an item, the state a row has
        // between creation and onBind.
        val row = screen.adapter.createViewBinding(screen.binding.rvContent, 0) as LayoutItemVideoCacheListBindingImpl
        row.executePendingBindings()
        // With no item, the state text has to be empty rather than a leftover or default state.
        assertEquals("", row.stateView.text.toString())
    }
}
