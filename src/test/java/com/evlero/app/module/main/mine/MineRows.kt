package com.evlero.app.module.main.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import com.evlero.app.base.App
import com.evlero.app.databinding.FragmentMineBinding
import com.evlero.app.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens a screen the way the user does: Main, the Mine tab, then the row [row] picks; the screen
 * [expected] is then started with the intent Mine sent.
 */
fun <A : Activity> openFromMine(expected: Class<A>, row: (FragmentMineBinding) -> View): A {
    App.appState = 1
    // The manifest's start-up provider initializes WorkManager on a device; here Main's periodic
    // WishWork is queued on executors that run nothing.
    if (!WorkManager.isInitialized()) {
        WorkManager.initialize(App.instance!!, Configuration.Builder().setExecutor {}.setTaskExecutor {}.build())
    }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.binding.rbMine.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    row(main.mineFragment.binding).performClick()
    val intent = shadowOf(main).nextStartedActivity
    assertEquals(expected.name, intent.component!!.className)
    return Robolectric.buildActivity(expected, intent).setup().get()
}
