package app.ui.refresh

import android.content.Intent
import com.evlero.app.base.BaseActivity
import com.evlero.app.base.BaseAdapter
import com.evlero.app.databinding.LayoutItemHomeBannerBinding
import com.evlero.app.module.main.MainActivity
import com.evlero.app.module.main.home.HomeFragment
import com.evlero.app.module.splash.SplashActivity

/**
 * Shared runnable; [kind] selects what [host] is: 0 HomeFragment (periodic home task), 1
 * SplashActivity (go to Main), any other kind a BaseActivity whose loading dialog is closed.
 */
class RefreshRunnable(private val host: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (host as HomeFragment).apply {
                // The banner row (style 0) is turned one page on; scheduleAutoRefresh posts the
                // next run only while the page is still on screen.
                val holder = binding.rvHomeItem.findViewHolderForAdapterPosition(0) as BaseAdapter.BaseViewHolder<*>?
                val bannerPager = (holder?.binding as? LayoutItemHomeBannerBinding)?.bannerPager
                val count = bannerPager?.adapter?.itemCount ?: 0
                if (bannerPager != null && count > 1) {
                    bannerPager.currentItem = (bannerPager.currentItem + 1) % count
                }
                scheduleAutoRefresh()
            }
            1 -> (host as SplashActivity).apply {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            else -> (host as BaseActivity<*, *>).loadingDialog?.dismiss()
        }
    }
}
