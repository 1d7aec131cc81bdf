/*
 * Hosts the home and mine fragments in one container and runs tasks at app start. initData first
 * removes any fragments the manager still holds. It then adds fresh home and mine fragments, both
 * hidden, and calls the home tab's check handler directly. Next it reads cached app info from the
 * "yjk" preferences to decide whether to draw the whole window in grayscale. It shows a notice
 * dialog unless one was shown within the last hour, and finally replaces all WorkManager work with
 * one periodic WishWork request.
 */
package com.evlero.app.module.main

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.beans.ApkInfo
import com.evlero.app.databinding.ActivityMainBinding
import com.evlero.app.module.main.home.HomeFragment
import com.evlero.app.module.main.mine.MineFragment
import com.evlero.app.vm.MainViewModel
import com.evlero.app.weiget.dialog.AppNoticeDialog
import com.evlero.app.work.WishWork
import app.ui.callbacks.ViewActionListener
import checked.CheckedChangeListener
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * 首页界面
     */
    lateinit var homeFragment: HomeFragment

    /**
     * 我的界面
     */
    lateinit var mineFragment: MineFragment

    /**
     * 布局id
     */
    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        super.initView()
        // Content is laid out edge to edge behind the system bars, so insets reach the root view's
        // listener instead of being applied automatically.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ViewActionListener(this, 3))
        /*
         * 首页点击按钮
         */
        binding.rbHome.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        /*
         * 我的点击按钮
         */
        binding.rbMine.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun initData() {
        try {
            // Fragments the manager restored after the activity was recreated are removed, so the
            // new home and mine fragments are not stacked over old copies in fl_main.
            val fragmentList = supportFragmentManager.fragments
            if (fragmentList.size > 0) {
                for (fragment in fragmentList) {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /*
         * 初始化首页界面。
         */
        homeFragment = HomeFragment()
        /*
         * 初始化我的界面
         */
        mineFragment = MineFragment()
        /*
         * 添加并隐藏界面
         */
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_main, mineFragment)
            .add(R.id.fl_main, homeFragment)
            .hide(mineFragment)
            .hide(homeFragment)
            .commit()
        // The home page is shown at once: a tab checked before its listener was set fires nothing.
        CheckedChangeListener(this, 0).onCheckedChanged(binding.rbHome, true)
        /*
         * 是否灰度
         */
        val sharedPreferences = getSharedPreferences("yjk", MODE_PRIVATE)
        // A missing key and JSON that Gson cannot parse both leave localInfo null, and then no
        // grayscale is applied.
        var localInfo: ApkInfo? = null
        val content = sharedPreferences.getString("apk_info", null)
        if (content != null) {
            try {
                localInfo = Gson().fromJson(content, ApkInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (localInfo != null && localInfo.gray) {
            val decorView = window.decorView
            // A saturation of 0 turns every color into its gray equivalent. Using this paint on a
            // hardware layer of the decor view filters everything the window draws.
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
        /*
         * 判断显示公告
         */
        run notice@{
            try {
                val sharedPreferences = getSharedPreferences("yjk", MODE_PRIVATE)
                // One hour in milliseconds is 60 * 60 * 1000 = 3,600,000. If the notice was shown
                // 30 minutes ago, the difference is 1,800,000, which is less than the hour, so the
                // block returns early. On first run the stored value defaults to 0, so the notice
                // shows.
                val periodTime = 60 * 60 * 1000
                val nowTime = System.currentTimeMillis()
                val shareTime = sharedPreferences.getLong("app_notify", 0)
                val difference = nowTime - shareTime
                if (difference < periodTime) {
                    return@notice
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached when at least an hour has passed or reading the timestamp threw. The time is
            // stored after showing, so a launch within the next hour skips the dialog.
            AppNoticeDialog(this).show()
            try {
                val sharedPreferences = getSharedPreferences("yjk", MODE_PRIVATE)
                // Passing true makes edit use commit(), which writes synchronously.
                sharedPreferences.edit(true) {
                    putLong("app_notify", System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cancelling everything first stops each launch from adding another copy of the periodic
        // job. It also cancels any other work the app has enqueued. 15 minutes is the shortest
        // interval WorkManager allows for periodic work.
        WorkManager.getInstance(this).cancelAllWork()
        WorkManager.getInstance(this).enqueue(
            PeriodicWorkRequest.Builder(WishWork::class.java, 15L, TimeUnit.MINUTES)
                .build()
        )
    }
}
