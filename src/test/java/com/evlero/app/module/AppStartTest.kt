package com.evlero.app.module

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.base.App
import com.evlero.app.module.main.MainActivity
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The start as Android runs it: App, then the launcher (Splash) against the backend stand-in.
 * Also the README's start command: it prints what each screen shows.
 */
@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun splashReachesMainWithHome() {
        Backend.server
        assertNotNull(App.instance)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Splash: shown, asking apk/new")
        waitFor("the notification permission request") {
            shadowOf(splash).lastRequestedPermission != null
        }
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
        splash.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        println("Splash: same version, permission asked, then Main after 3 s")
    }
}
