/*
 * Checks that an uncaught exception on a worker thread reaches the handler CrashHandler replaced,
 * leaves a report file in the crash folder of the external cache, and sends the same bytes to the
 * stub backend as an upload.
 */
package app.startup

import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import com.evlero.app.base.App
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** An uncaught exception: report under externalCacheDir/crash, multipart upload, then the previous handler. */
@RunWith(AppTestRunner::class)
class CrashHandlerTest {

    @Test
    fun crashIsReportedAndHandedOn() {
        val handed = mutableListOf<Throwable>()
        // App installed CrashHandler over the handler before it; stand in for that one.
        CrashHandler.instance.defaultHandler = Thread.UncaughtExceptionHandler { _, e -> synchronized(handed) { handed.add(e) } }
        // Uploads from earlier tests are counted so that drop(before) leaves only this crash's
        // upload, and single() fails on none or several.
        val before = Backend.server.crashUploads().size
        val boom = IllegalStateException("boom in a worker thread")
        Thread { throw boom }.start()
        // The list is filled on the crashing thread, so reads here stay under its lock.
        waitFor("the previous handler") { synchronized(handed) { handed.isNotEmpty() } }
        assertSame(boom, handed[0])
        val upload = Backend.server.crashUploads().drop(before).single()
        val report = File(File(App.instance!!.externalCacheDir, "crash"), upload.fileName())
        assertTrue(report.exists())
        assertEquals(report.readText(), String(upload.data()))
        assertTrue(report.readText().contains("App Version: 1.0.0_1"))
        assertTrue(report.readText().contains("IllegalStateException: boom in a worker thread"))
        println("Crash: ${upload.fileName()} uploaded, ${upload.data().size} bytes")
    }
}
