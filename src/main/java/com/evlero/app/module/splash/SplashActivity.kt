/*
 * Splash screen that goes fullscreen, then in initData records the start time, asks the view model
 * for a newer APK and clears the play directory. The apkInfo and checkFailed results go to
 * observers built around this activity. When a permission result arrives, mainTask is posted on
 * the handler so that it runs no sooner than three seconds after initData. onDestroy removes
 * mainTask if it is still pending.
 */
package com.evlero.app.module.splash

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.ui.callbacks.ListUpdateCallback
import app.ui.callbacks.CallbackObserver
import app.ui.refresh.RefreshRunnable
import app.ui.splash.BaseActivityObserver
import app.ui.splash.DisplayCompat
import com.evlero.app.R
import com.evlero.app.base.App
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivitySplashBinding
import com.evlero.app.vm.SplashViewModel
import util.AppUtils

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>(){
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.apkInfo.observe(this, CallbackObserver(6, ListUpdateCallback(this,3)))
        viewModel.checkFailed.observe(this, BaseActivityObserver(this,0))
    }

    override fun initData() {
        startTime = System.currentTimeMillis()
        viewModel.queryNewApk()
        AppUtils.deleteRecursive(AppUtils.getPlayDir(this))
    }

    override fun initView() {
        super.initView()
    }

    var startTime = 0L
    /**
     * The handler is bound to the looper of the thread that constructs the activity, and the !!
     * throws if that thread has none.
     */
    val handler = Handler(Looper.myLooper()!!)
    val mainTask = RefreshRunnable(this,1)
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val currentTime = System.currentTimeMillis()
        // The delay fills out three seconds from startTime: a result at 1200 ms gives a 1800 ms
        // delay, and a result at 4500 ms gives 0.
        var diff = currentTime - startTime
        if (diff < 3000) {
            diff = 3000 - diff
        } else {
            diff = 0
        }
        handler.postDelayed(mainTask,diff)
    }

    /**
     * 全屏显示，隐藏状态栏和导航栏
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val lp = window.attributes
        // Short-edge cutout mode exists only from API 28 (P), hence the version check; the changed
        // attributes are written back to the window on the next line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCompat.enableShortEdgeCutout(lp)
        }
        window.attributes = lp
        App.appState = 1
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // A splash closed before mainTask runs does not open Main.
        handler.removeCallbacks(mainTask)
        super.onDestroy()
    }
}
