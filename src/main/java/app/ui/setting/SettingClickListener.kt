/*
 * Handles clicks on the settings screen. Type 0 closes the screen, 1 and 2 open the system
 * notification and app settings pages, and any other type toggles the skip-play option and updates
 * its label.
 */
package app.ui.setting

import android.content.Context
import android.view.View
import com.evlero.app.module.setting.SettingActivity
import util.AppUtils

class SettingClickListener(private val activity: SettingActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> activity.finish()
            1 -> AppUtils.openNotificationSettings(activity)
            2 -> AppUtils.openAppSettings(activity)
            else -> {
                val skipPlay: Boolean = try {
                    activity.getSharedPreferences("yjk", Context.MODE_PRIVATE).getBoolean("skip_play", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An unreadable flag counts as true, so this click switches skip-play off.
                    true
                }
                if (skipPlay) {
                    AppUtils.setSkipPlay(activity, false)
                    activity.binding.tvSkipPlay.text = "否"
                } else {
                    AppUtils.setSkipPlay(activity, true)
                    activity.binding.tvSkipPlay.text = "是"
                }
            }

        }
    }
}
