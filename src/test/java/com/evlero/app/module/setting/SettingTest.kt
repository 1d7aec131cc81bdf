/*
 * Opens SettingActivity through the Mine tab and checks the version label, the two system settings
 * intents, the back button and the skip_play toggle. The toggle test reads the "yjk" preferences
 * to confirm that each click writes the value its label shows.
 */
package com.evlero.app.module.setting

import android.content.Context
import android.provider.Settings
import com.evlero.app.AppTestRunner
import com.evlero.app.module.main.mine.openFromMine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Mine → 设置: the version, the two system pages, skip_play toggled and shown, back. */
@RunWith(AppTestRunner::class)
class SettingTest {

    @Test
    fun versionAndTheSystemPagesThenBack() {
        val setting = openFromMine(SettingActivity::class.java) { it.llSetting }
        // The label is the version name with a "V" prefix.
        assertEquals("V1.0.0", setting.binding.tvVersion.text.toString())
        setting.binding.llOpenNotify.performClick()
        val notify = shadowOf(setting).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.action)
        // The notification settings intent names this app's package as an extra.
        assertEquals(setting.packageName, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        setting.binding.llFileWriteRead.performClick()
        val details = shadowOf(setting).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The app details intent uses a package: URI for this app.
        assertEquals("package:" + setting.packageName, details.dataString)
        setting.binding.igFinish.performClick()
        // The back button finishes the activity.
        assertTrue(setting.isFinishing)
    }

    @Test
    fun skipPlayTogglesTheSettingAndItsLabel() {
        val setting = openFromMine(SettingActivity::class.java) { it.llSetting }
        val prefs = setting.getSharedPreferences("yjk", Context.MODE_PRIVATE)
        // skip_play starts unset, so the label shows "否".
        assertEquals("否", setting.binding.tvSkipPlay.text.toString())
        setting.binding.llSkipPlay.performClick()
        assertEquals("是", setting.binding.tvSkipPlay.text.toString())
        // One click writes true and switches the label to "是".
        assertTrue(prefs.getBoolean("skip_play", false))
        setting.binding.llSkipPlay.performClick()
        assertEquals("否", setting.binding.tvSkipPlay.text.toString())
        // The default true is passed, so a false result shows the value was actually written as
        // false.
        assertEquals(false, prefs.getBoolean("skip_play", true))
    }
}
