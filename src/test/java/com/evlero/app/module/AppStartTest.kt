/*
 * Drives the app's cold start through Robolectric and prints what each screen shows, so a run
 * doubles as a walk through the start. The first test follows one path: the application instance,
 * then SplashActivity asking for the notification permission, then the intent Splash starts, which
 * is replayed into MainActivity to read the Home feed. Main is built only after startWorkManager,
 * and the history table is cleared first because the database is shared between tests. The second
 * test turns Backend.server down to reach Splash's failure dialog, then brings it back before
 * pressing the positive button.
 */
package com.evlero.app.module

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.base.App
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.main.MainActivity
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.startWorkManager
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start as Android runs it: App, then the launcher (Splash), then Main with its Home feed,
 * against the backend stand-in. It is also the README's start command: it prints each screen.
 */
@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun splashThenMainWithTheHomeFeed() {
        // AppTestRunner has already created the application, so the instance must exist before any
        // screen is built.
        assertNotNull(App.instance)
        // A first start: no watch history yet (the database outlives one test).
        YJDataBase.instance.historyDao().deleteAll()
        // setup() runs create, start and resume, so Splash begins its version request at once; the
        // wait below covers the reply, which comes back asynchronously.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("[Splash] shown; asking apk/new for the version")
        waitFor("the notification permission request") { shadowOf(splash).lastRequestedPermission != null }
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
        println("[Splash] same version 1.0.0; notification permission asked")
        // The grant is handed to the activity by hand, because Robolectric only records the
        // request; the request code has to be the one Splash checks, or its callback ignores the
        // result.
        splash.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Moves the looper's clock 3 s on, so any delayed navigation that Splash posts after the
        // grant runs now rather than in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // MainActivity needs WorkManager set up, so this has to run before the activity is built.
        startWorkManager()
        // Building Main from the intent Splash started keeps any extras Splash attached to it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("[Main] Home tab shown: ${main.homeFragment.isVisible}, Mine hidden: ${main.mineFragment.isHidden}")
        // The feed loads asynchronously; an adapter that is not yet attached counts as 0 items, so
        // the wait simply keeps polling.
        waitFor("the Home feed") { main.homeFragment.binding.rvHomeItem.adapter?.itemCount ?: 0 > 0 }
        val sections = main.homeFragment.homeItemListAdapter.datas
        for (section in sections) {
            // Each section prints as its name and then its shows' names joined by the separator
            // shown; a show without a name prints as empty.
            println("[Home] ${section.name}: " + section.tvPlays.joinToString("、") { it.name.orEmpty() })
        }
        assertTrue(main.homeFragment.isVisible)
        // The five section names and their order come from the feed Backend.server serves, so a
        // change there changes this list.
        assertEquals(listOf("热门推荐", "热播剧集", "院线电影", "综艺娱乐", "动漫精选"), sections.map { it.name })
    }

    @Test
    fun backendDownGivesTheRetryDialogAndRetryGoesOn() {
        // While the server is down, Splash's first request fails and the dialog opens instead of
        // the permission request.
        Backend.server.setDown(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("the server failure dialog") { ShadowDialog.getLatestDialog() != null }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
            // The server comes back before the click, so the repeated request succeeds and Splash
            // goes on to ask for the permission.
            Backend.server.setDown(false)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the retried check") { shadowOf(splash).lastRequestedPermission != null }
        } finally {
            // Also runs when an assertion fails, so a failed test cannot leave the server down for
            // the tests after it.
            Backend.server.setDown(false)
        }
    }
}
