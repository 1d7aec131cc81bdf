/*
 * Tests the player controls on the detail screen of show 1, whose episode 1001 is a 4 s mp4.
 * play() gives the IJKVideoView a SurfaceTexture, calls its listener as a device's TextureView
 * would, and waits until the player is playing. Tests that need time pause first, so the short
 * episode cannot end in the middle. Gestures are real MotionEvents sent to fl_gesture, with the
 * main looper idled after each one, and a seek or brightness change is checked by its numbers:
 * position in milliseconds, the notice text or the window's brightness.
 */
package com.evlero.app.module.detail

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.module.cache.VideoCacheTest
import com.evlero.app.waitFor
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog
import com.evlero.app.weiget.video.IJKVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.URL
import java.time.Duration

/** The controls of the detail screen's player (show 1, episode 1001: a 4 s mp4) on the IJK stand-in. */
@RunWith(AppTestRunner::class)
class PlayerControlsTest {

    @Test
    fun playPauseSeekBarDragAndDoubleTap() {
        val a = open()
        val ijk = play(a)
        // ig_play_state pauses the player and shows ig_pause_state, and clicking that resumes
        // playback.
        a.view(R.id.ig_play_state).performClick()
        assertFalse(a.binding.player.isPlaying)
        assertEquals(View.VISIBLE, a.view(R.id.ig_pause_state).visibility)
        a.view(R.id.ig_pause_state).performClick()
        assertTrue(a.binding.player.isPlaying)
        // Paused again, so that later seeks are not moved on by playback.
        a.view(R.id.ig_play_state).performClick()
        // seek bar to the middle: 2 s of 4 s
        val bar = a.view(R.id.sb_progress) as SeekBar
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = 50
        // The seek happens when the touch stops: 50 of the bar's 100 steps is 50% of 4000 ms,
        // which is 2000 ms.
        listener.onStopTrackingTouch(bar)
        assertEquals(2000, ijk.currentPosition)
        // One second of looper time lets the periodic progress update write the position text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:02", (a.view(R.id.tv_current_position) as TextView).text)
        // a drag to the left: one step back, 1 s
        val g = a.view(R.id.fl_gesture)
        val t = SystemClock.uptimeMillis()
        touch(g, t, MotionEvent.ACTION_DOWN, 200f, t)
        // 100 px to the left gives the notice for a 1 s step back; the seek itself happens on
        // ACTION_UP, so 2000 ms becomes 1000 ms.
        touch(g, t, MotionEvent.ACTION_MOVE, 100f, t + 50)
        assertEquals("快退1s", (a.view(R.id.tv_notice) as TextView).text)
        touch(g, t, MotionEvent.ACTION_UP, 100f, t + 60)
        assertEquals(1000, ijk.currentPosition)
        // double tap plays, another pauses
        doubleTap(g)
        assertTrue(a.binding.player.isPlaying)
        doubleTap(g)
        assertFalse(a.binding.player.isPlaying)
    }

    @Test
    fun fullScreenLockAndBack() {
        val a = open()
        play(a)
        // A 4 s episode ending would move to the next one and change the screen type during the
        // checks.
        a.view(R.id.ig_play_state).performClick() // the 4 s episode must not end meanwhile
        val lock = a.view(R.id.fl_lock)
        assertEquals(View.GONE, lock.visibility)
        val normalParent = a.binding.player.parent
        a.view(R.id.tv_fullscreen).performClick()
        assertEquals(1, a.binding.player.screenType)
        // In full screen the player is moved from its place in the layout into the window's
        // content view.
        assertEquals(android.R.id.content, (a.binding.player.parent as View).id)
        assertEquals(View.VISIBLE, lock.visibility)
        a.view(R.id.tv_episodes).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is TvPlayUrlListDialog && ShadowDialog.getLatestDialog().isShowing)
        a.view(R.id.ig_unlock).performClick()
        // After ig_unlock is clicked, back neither leaves full screen nor closes the screen.
        a.onBackPressed()
        assertEquals(1, a.binding.player.screenType)
        assertFalse(a.isFinishing)
        a.view(R.id.ig_lock).performClick()
        // After ig_lock, the first back returns to normal screen and puts the player back under
        // its old parent, and only the next back finishes.
        a.onBackPressed()
        assertEquals(0, a.binding.player.screenType)
        assertEquals(normalParent, a.binding.player.parent)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun speedCyclesByButton() {
        val a = open()
        val ijk = play(a)
        a.view(R.id.ig_play_state).performClick()
        // Each click goes to the next speed: 1 → 1.5 → 2 → 0.5 → 1, ending back at normal speed.
        for (s in listOf(1.5f, 2f, 0.5f, 1f)) {
            a.view(R.id.tv_speed).performClick()
            assertEquals(s, ijk.speed)
        }
    }

    @Test
    fun nextEpisodeAndPlayStates() {
        val a = open()
        play(a)
        a.view(R.id.ig_next_video).performClick()
        waitFor("episode 2") { a.viewModel.currentUrlDetail?.id == 1002 }
        // The next episode needs a surface again before it plays.
        play(a)
        // State 0 shows the loading notice and state -1 the retry bar; the retry button replays
        // the same episode 1002 and hides the bar.
        a.binding.player.showPlayState(0)
        assertEquals("正在获取播放信息...", (a.view(R.id.tv_notice) as TextView).text)
        a.binding.player.showPlayState(-1)
        assertEquals(View.VISIBLE, a.view(R.id.ll_retry).visibility)
        a.view(R.id.tv_retry_play).performClick()
        play(a)
        assertEquals(View.GONE, a.view(R.id.ll_retry).visibility)
        assertEquals(1002, a.viewModel.currentUrlDetail?.id)
    }

    @Test
    fun screenshotReachesTheGallery() {
        val a = open()
        play(a)
        val gallery = ByteArrayOutputStream()
        Robolectric.setupContentProvider(VideoCacheTest.Gallery::class.java, MediaStore.AUTHORITY)
        // The same provider and output stream as the cache export, so the screenshot's bytes end
        // up in the buffer.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(VideoCacheTest.Gallery.ROW, gallery)
        a.view(R.id.ig_screenshot).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "已保存到相册！" }
        val jpeg = gallery.toByteArray()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the screenshot is saved as JPEG.
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])
    }

    @Test
    fun swipeUpOnTheLeftBrightensFromTheSystemLevel() {
        val a = open()
        play(a)
        a.view(R.id.ig_play_state).performClick()
        // A system brightness of 102 out of 255 is 0.4 of full.
        Settings.System.putInt(a.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 102)
        val g = a.view(R.id.fl_gesture)
        // x is a sixth of the width, in the left part, where a vertical drag changes brightness.
        val x = g.width / 6f
        val t = SystemClock.uptimeMillis()
        touch(g, t, MotionEvent.ACTION_DOWN, x, t, 150f)
        // An upward drag from y 150 to 50; the expected 0.41 is just above 102/255 = 0.4, so
        // brightness rises from the system level rather than from a default.
        touch(g, t, MotionEvent.ACTION_MOVE, x, t + 50, 50f)
        touch(g, t, MotionEvent.ACTION_UP, x, t + 60, 50f)
        assertEquals(0.41f, a.window.attributes.screenBrightness, 0.005f)
    }

    @Test
    fun sourcePreparedWhileTheMainThreadIsBusyIsOpenedOnce() {
        val a = open()
        waitFor("the player") { find(a.binding.player) != null }
        val ijk = find(a.binding.player)!!
        // Server requests are recorded as "GET <path>", so only requests for this media file are
        // counted.
        val get = "GET " + URL(ijk.path).path
        val opened = Backend.server.requests().count { it == get }
        val texture = SurfaceTexture(0)
        ijk.setSurfaceTexture(texture)
        ijk.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 320, 180)
        // The main thread is busy past the 5 s prepare timeout while the prepared event waits for it.
        Thread.sleep(5500)
        waitFor("playing") { a.binding.player.isPlaying }
        // Exactly one more request: the source is opened once even after the timeout passed while
        // the prepared event waited.
        assertEquals(opened + 1, Backend.server.requests().count { it == get })
    }

    private fun open(): TvPlayDetailActivity {
        Backend.server
        // Without it the screen restarts the app, as DetailTest notes.
        App.appState = 1 // as Splash leaves it
        return Robolectric.buildActivity(TvPlayDetailActivity::class.java, Intent().putExtra("tid", 1)).setup().get()
    }

    /**
     * Looks the id up inside the player only, where the controls are.
     */
    private fun TvPlayDetailActivity.view(id: Int): View = binding.player.findViewById(id)

    /** Hands the TextureView the surface a device would give, and waits for playback. */
    private fun play(a: TvPlayDetailActivity): IJKVideoView {
        waitFor("the player") { find(a.binding.player) != null }
        val ijk = find(a.binding.player)!!
        val texture = SurfaceTexture(0)
        ijk.setSurfaceTexture(texture)
        ijk.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 320, 180)
        waitFor("playing") { a.binding.player.isPlaying }
        return ijk
    }

    private fun find(v: View): IJKVideoView? {
        if (v is IJKVideoView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * down is the gesture's down time and at the event's own time, as MotionEvent.obtain takes
     * them; y defaults to 50 and metaState to 0.
     */
    private fun touch(v: View, down: Long, action: Int, x: Float, at: Long, y: Float = 50f) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))
        // Idling after each event runs what the gesture handler posts before the next event
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun doubleTap(v: View) {
        val t = SystemClock.uptimeMillis()
        touch(v, t, MotionEvent.ACTION_DOWN, 100f, t)
        touch(v, t, MotionEvent.ACTION_UP, 100f, t + 10)
        // The second tap comes 100 ms after the first, inside Android's double-tap timeout.
        touch(v, t + 100, MotionEvent.ACTION_DOWN, 100f, t + 100)
        touch(v, t + 100, MotionEvent.ACTION_UP, 100f, t + 110)
        // 400 ms of looper time lets the detector's pending tap callbacks run out before the test
        // checks the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }
}
