/*
 * Observer shared by the splash and suggestion screens; type chooses the behaviour and the
 * observed value is ignored. Type 0 casts the activity to SplashActivity and shows a
 * connection-failure dialog that can't be dismissed, with retry and cancel. Any other type casts
 * to SuggestionActivity, stores the submit time that SuggestionClickListener checks for its
 * one-per-day limit, then confirms and closes the screen. A mismatched activity throws
 * ClassCastException.
 */
package app.ui.splash

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.evlero.app.base.BaseActivity
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.module.suggestion.SuggestionActivity

class BaseActivityObserver<T>(private val activity: BaseActivity<*, *>, private val type: Int) : Observer<T> {

    override fun onChanged(t: T) {
        when (type) {
            0 -> {
                val splashActivity = activity as SplashActivity
                val dialog: Dialog = AlertDialog.Builder(splashActivity)
                    .setMessage("服务器连接失败，可稍后重试或联系客服解决！")
                    .setPositiveButton("重试", SplashDialogClickListener(splashActivity, 0))
                    .setNegativeButton("取消", SplashDialogClickListener(splashActivity, 1))
                    .setCancelable(false)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            else -> {
                val mill = System.currentTimeMillis()
                with(activity as SuggestionActivity) {
                    try {
                        // commit writes synchronously, so the time is saved before finish runs.
                        getSharedPreferences("yjk", Context.MODE_PRIVATE).edit().putLong("suggestion_time", mill).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showToast("已提交！")
                    finish()
                }


            }
        }
    }

}
