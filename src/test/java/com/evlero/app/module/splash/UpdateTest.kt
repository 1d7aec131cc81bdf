/*
 * Runs the forced update from splash: Backend.server reports a newer version, splash shows a
 * dialog that cannot be cancelled, and its positive button starts the APK download dialog. The
 * test waits for the install button, then compares the saved file with the served resource byte
 * for byte and checks the progress text. It then checks the install intent's FileProvider URI. The
 * version is reset after each test so later splash runs see no update.
 */
package com.evlero.app.module.splash

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.R
import com.evlero.app.weiget.dialog.ApkDownLoadDialog
import com.evlero.app.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The forced update: splash dialog, APK download with progress, install through the FileProvider. */
@RunWith(AppTestRunner::class)
class UpdateTest {

    /**
     * Puts the server version back to 1.0.0 after each test, since Backend.server is shared.
     */
    @After
    fun resetVersion() = Backend.server.setApkVersion("1.0.0")

    @Test
    fun newerVersionDownloadsAndInstalls() {
        // A version of 2.0.0 is newer than the app's, so splash offers the update.
        Backend.server.setApkVersion("2.0.0")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The update dialog cannot be dismissed without choosing.
        assertTrue(shadowOf(ask).isCancelable.not())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the download dialog") { ShadowDialog.getLatestDialog() is ApkDownLoadDialog }
        val download: Dialog = ShadowDialog.getLatestDialog()
        val install = download.findViewById<TextView>(R.id.tv_install)
        // The install button is shown only once the download has finished.
        waitFor("the download") { install.visibility == View.VISIBLE }
        // The retry button stays hidden when the download succeeds.
        assertEquals(View.GONE, download.findViewById<View>(R.id.tv_retry).visibility)
        // The APK is written as installer.apk in the external cache directory.
        val apk = File(splash.externalCacheDir, "installer.apk")
        // The bytes the server serves come from this test resource.
        val served = javaClass.classLoader!!.getResourceAsStream("media/evlero.apk")!!.readBytes()
        assertArrayEquals(served, apk.readBytes())
        // Progress reads downloaded/total, and both equal the file size when done.
        assertEquals("${served.size}/${served.size}", download.findViewById<TextView>(R.id.tv_progress).text)
        println("Update: 2.0.0 offered, ${served.size} bytes downloaded")
        install.performClick()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The install URI comes from the app's FileProvider authority.
        assertEquals("com.evlero.app.fileProvider", intent.data!!.authority)
        // filepaths.xml names the external cache "external_cache".
        assertEquals("/external_cache/installer.apk", intent.data!!.path)
    }
}
