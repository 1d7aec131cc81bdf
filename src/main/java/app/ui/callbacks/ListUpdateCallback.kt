/*
 * Applies a loaded result to the screen held in host, with key choosing both the screen type and
 * the type of the argument. The list screens pass the list to their adapter and show the list
 * instead of the empty view. The home screen gets a fresh adapter. The splash screen stores the
 * app info and then either continues startup or prompts for an update.
 */
package app.ui.callbacks

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.evlero.app.adapter.HomeItemListAdapter
import com.evlero.app.beans.ApkInfo
import com.evlero.app.beans.HomeListItem
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.History
import com.evlero.app.model.local.VideoCache
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.history.HistoryActivity
import com.evlero.app.module.main.home.HomeFragment
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.module.wish.WishActivity

/**
 * Shared callback; [key] selects which screen [host] is and how the result is applied.
 */
class ListUpdateCallback(
    private val host: Any,
    private val key: Int,
) : (Any?) -> Any {

    /**
     * The key fixes the cast of both host and the argument, so a mismatched key throws
     * ClassCastException. Every keyed branch returns Unit; only the else branch returns a string.
     */
    override fun invoke(it: Any?): Any {
        return when (key) {
            0 -> {
                // The nullable cast lets a null list reach refresh, yet the list is still shown;
                // CacheStateObserver with key 0 performs the opposite switch to the empty view.
                val list = it as List<VideoCache>?
                (host as VideoCacheActivity).apply {
                    adapter.refresh(list)
                    binding.rvContent.visibility = View.VISIBLE
                    binding.flEmptyContent.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                val list = it as List<History>?
                (host as HistoryActivity).apply {
                    adapter.refresh(list)
                    binding.rvContent.visibility = View.VISIBLE
                    binding.flEmptyContent.visibility = View.GONE
                }
                Unit
            }
            2 -> {
                val list = it as List<HomeListItem>?
                (host as HomeFragment).apply {
                    binding.rvHomeItem.visibility = View.VISIBLE
                    // A new adapter is created and attached on every call, so the previous adapter
                    // and its items are replaced rather than refreshed.
                    homeItemListAdapter = HomeItemListAdapter()
                    binding.rvHomeItem.adapter = homeItemListAdapter
                    homeItemListAdapter.refresh(list)
                }
                Unit
            }
            3 -> {
                // Non-null cast: a null result throws here before anything is stored or shown.
                val apkInfo = it as ApkInfo
                (host as SplashActivity).apply {
                    // commit writes synchronously, so the apk_info JSON is stored before the
                    // version check below runs.
                    getSharedPreferences("yjk", Context.MODE_PRIVATE).edit()
                        .putString("apk_info", Gson().toJson(apkInfo)).commit()

                    // A failed package lookup is logged and replaced by a fallback name instead of
                    // aborting the callback.
                    val versionName: String = try {
                        packageManager.getPackageInfo(packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                    // Matching version: startup continues, after first requesting the notification
                    // permission if it is denied. Any other version: a dialog that ignores back
                    // presses and outside touches is shown, and its only button is handled by
                    // CacheItemDialogListener with key 1.
                    if (versionName == apkInfo.version) {
                        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                111
                            )
                        } else {
                            // The delay tops up the time since startTime to 3000 ms. After 1200 ms
                            // the task runs 1800 ms later; after 3500 ms the value -500 is clamped
                            // to 0 and it runs at once.
                            handler.postDelayed(
                                mainTask,
                                (3000 - (System.currentTimeMillis() - startTime))
                                    .let { if (it < 0) 0L else it }
                            )
                        }

                    } else {
                        //有新版本
                        AlertDialog.Builder(this)
                            .setMessage("发现新版本，去更新!")
                            .setPositiveButton(
                                "更新",
                                CacheItemDialogListener(
                                    this,
                                    apkInfo,
                                    1
                                )
                            )
                            .setCancelable(false)
                            .create()
                            .apply {
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                    }
                }
                Unit
            }
            4 -> {
                val list = it as List<Collect>?
                (host as WishActivity).apply {
                    adapter.refresh(list)
                    binding.rvContent.visibility = View.VISIBLE
                    binding.flEmptyContent.visibility = View.GONE
                }
                Unit
            }
            else -> {
                // Unknown keys return a String instead of Unit. The result is a fixed text when
                // the argument is the host itself, otherwise the argument's toString, which gives
                // "null" for null.
                if (it === host) "(this Collection)" else it.toString()
            }
        }
    }

}
