/*
 * Runs once per process before any component starts: installs MultiDex, stores itself in instance,
 * picks a random browser user agent from AppConfig and records the system one, puts CrashHandler
 * in front of the existing default uncaught-exception handler, and starts a startup task with
 * ResetVideoCacheStateAction. appState starts at 0, which BaseActivity reads on every resume.
 */
package com.evlero.app.base

import android.content.Context
import androidx.multidex.MultiDex
import app.startup.AppState
import app.startup.CrashHandler
import app.startup.ResetVideoCacheStateAction
import startup.StartupTask
import util.AppConfig
import java.io.File
import java.util.Random

class App : HotFixApplication() {

    companion object{
        var instance:App?=null
        var appState: Int = 0
    }

    override fun attachBaseContext(base: Context) {
        // HotFixApplication puts a verified hotfix.apk's dex first before anything below runs.
        super.attachBaseContext(base)
        MultiDex.install(this)
        instance = this
        // nextInt(size) returns 0 to size-1, so with three agents any of indexes 0, 1 or 2 can be
        // chosen.
        AppState.browserUserAgent= AppConfig.userAgents[Random().nextInt(AppConfig.userAgents.size)]
        AppState.systemUserAgent= System.getProperty("http.agent").orEmpty()
        CrashHandler.instance.run {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this);
            context = this@App
        }
        // externalCacheDir can be null; File(null, "crash") then gives the relative path "crash".
        CrashHandler.crashDir = File(externalCacheDir , "crash").path

        StartupTask(ResetVideoCacheStateAction()).start()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
