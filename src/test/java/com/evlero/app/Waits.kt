package com.evlero.app

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: network and database work finish on real threads. */
fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/**
 * WorkManager as the merged manifest's start-up provider would make it for this test's
 * application (Robolectric runs no library start-up; each test has a new application).
 */
fun startWorkManager() {
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
    androidx.work.WorkManager.initialize(
        org.robolectric.RuntimeEnvironment.getApplication(),
        androidx.work.Configuration.Builder().build()
    )
}

/**
 * Starts Main as Splash does, and waits until its Home load has ended: its answer would otherwise
 * land in the next test. With [loaded], it also waits for the Home sections.
 */
fun startMain(loaded: Boolean = true): com.evlero.app.module.main.MainActivity {
    startWorkManager()
    com.evlero.app.base.App.appState = 1 // as Splash sets it before it opens Main
    val main = org.robolectric.Robolectric.buildActivity(com.evlero.app.module.main.MainActivity::class.java).setup().get()
    if (loaded) waitFor("the home sections") { main.homeFragment.binding.rvHomeItem.adapter?.itemCount ?: 0 > 0 }
    waitFor("the home load to end") { !main.homeFragment.binding.srlRefresh.isRefreshing }
    return main
}
