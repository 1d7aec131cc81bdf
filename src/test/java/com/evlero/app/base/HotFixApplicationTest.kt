package com.evlero.app.base

import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.evlero.app.AppTestRunner
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class HotFixApplicationTest {

    /** The copy is made and checked, but an APK signed by someone else never reaches the class loader. */
    @Test
    fun hotfixWithOtherSignaturesIsNotLoaded() {
        val app = App.instance!!
        File(app.externalCacheDir, "hotfix.apk").writeBytes(byteArrayOf(0x50, 0x4b, 5, 6))
        val pm = shadowOf(app.packageManager)
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        // The package manager's reading of the archive: signed with another key.
        val local = File(app.codeCacheDir, "hotfix.apk")
        pm.setPackageArchiveInfo(local.path, PackageInfo().apply { signatures = arrayOf(Signature("0c0d")) })
        val loader = app.classLoader
        // With matching signatures it would go on to merge the dex into this (non-dex) class loader and fail.
        HotFixApplication().attachBaseContext(app.baseContext)
        assertTrue(local.exists())
        assertSame(loader, app.classLoader)
    }
}
