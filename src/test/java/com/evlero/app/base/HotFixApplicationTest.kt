package com.evlero.app.base

import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.evlero.app.AppTestRunner
import dalvik.system.BaseDexClassLoader
import dalvik.system.PathClassLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class HotFixApplicationTest {

    /** The hotfix's dex goes first into the app's dex class loader only when it is signed like the app. */
    @Test
    fun hotfixIsLoadedOnlyWithTheAppsSignatures() {
        val app = App.instance!!
        File(app.externalCacheDir, "hotfix.apk").writeBytes(byteArrayOf(0x50, 0x4b, 5, 6))
        val pm = shadowOf(app.packageManager)
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        val local = File(app.codeCacheDir, "hotfix.apk")
        for ((archive, dexCount) in listOf("0c0d" to 0, "0a0b" to 1)) {
            // The package manager's reading of the archive: signed with another key, then with the app's.
            pm.setPackageArchiveInfo(local.path, PackageInfo().apply { signatures = arrayOf(Signature(archive)) })
            val loader = PathClassLoader("", app.classLoader) // the app's loader on a device: no dex here
            HotFixApplication().attachBaseContext(object : ContextWrapper(app.baseContext) {
                override fun getClassLoader() = loader
            })
            assertEquals(archive, dexCount, dexElements(loader).size)
        }
    }

    private fun dexElements(loader: BaseDexClassLoader): Array<*> {
        val pathList = BaseDexClassLoader::class.java.getDeclaredField("pathList").apply { isAccessible = true }.get(loader)
        return pathList.javaClass.getDeclaredField("dexElements").apply { isAccessible = true }.get(pathList) as Array<*>
    }
}
