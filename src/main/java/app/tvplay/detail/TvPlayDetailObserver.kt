/*
 * Reacts to LiveData changes on the detail page. The type number given at construction picks the
 * reaction. Most branches ignore the delivered value and read the current state from the view
 * model, such as the show, lines, selected line, url detail and sources. They then update the
 * binding, the adapters, dialogs or the player. The playback branch also reads stored history and
 * a preference, and then starts the follow-up loads for comments and hit counting.
 */
package app.tvplay.detail

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.vm.getDmList

class TvPlayDetailObserver(val activity: TvPlayDetailActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                val binding = activity.binding
                binding.tvTvPlayName.text = "${activity.viewModel.tvPlay?.name}"
            }
            1 -> {
                // The dialog cannot be cancelled, so the user has to choose one of the two
                // buttons, handled by DetailDialogClickListener types 0 and 1.
                AlertDialog.Builder(activity).setMessage("暂无片源，可留言求片！").setPositiveButton("求片",
                    DetailDialogClickListener(activity, 0)
                ).setNegativeButton("退出",
                    DetailDialogClickListener(activity, 1)
                ).setCancelable(false).show()
            }
            2 -> {
                // The retry dialog is built once and kept on the activity, so later failures show
                // the same dialog instead of stacking new ones.
                if (activity.alertDialog == null){
                    activity.alertDialog = AlertDialog.Builder(activity).setMessage("获取播放路线失败！").setPositiveButton("重试",
                        DetailDialogClickListener(activity, 2)
                    ).setNegativeButton("退出",
                        DetailDialogClickListener(activity, 3)
                    ).setCancelable(false).create()
                }
                activity.alertDialog?.show()
            }
            3 -> {
                val binding = activity.binding
                binding.llSubType.visibility = View.GONE
            }
            4 -> {
                val lines = activity.viewModel.lines
                if (lines != null) {
                    // With no selected line, the first line is used. Both the episode list and the
                    // cache-dialog list are refreshed from the same urls, so they stay in step.
                    val position = activity.viewModel.selectedLine.value ?: 0
                    val line = lines[position]
                    if (line != null) {
                        line.tvPlayUrls?.let {
                            activity.tvPlayUrlListAdapter.refresh(it)
                            activity.dialogTvPlayCacheListAdapter.refresh(it)
                        }
                    }
                }
            }
            5 -> {
                val binding = activity.binding
                binding.player.showPlayState(0)
            }
            6 -> {
                val urlDetail = activity.viewModel.currentUrlDetail
                val urls = activity.viewModel.sourceUrls
                if(urlDetail != null && urls != null) {
                    val history: History? = YJDataBase.instance.historyDao().queryByPid(urlDetail.id)
                    // If reading the preference throws, skipPlay is treated as true, so a stored
                    // position can still be used.
                    val skipPlay = try {
                        activity.getSharedPreferences("yjk", Context.MODE_PRIVATE).getBoolean("skip_play", false)
                    }catch (e : Exception) {
                        e.printStackTrace()
                        true
                    }
                    val binding = activity.binding
                    // Playback resumes from the stored position only when skipping is on and a
                    // history row exists for this episode. For example, with a history position of
                    // 1500 and skip_play true, playback starts at 1500; otherwise it starts at 0.
                    val position = if (skipPlay && history != null) history.position.toLong() else 0L
                    binding.player.setUp(activity.viewModel.playTitle, urls, 0, position, activity.viewModel.requestHeaders)
                    binding.player.start()
                    // Old comments are cleared before this episode's list is requested, so
                    // comments from the previous episode do not stay on screen.
                    binding.player.clearDm()
                    activity.viewModel.getDmList(urlDetail.id)
                    activity.viewModel.addTvPlayHit(urlDetail.tid, urlDetail.id)
                    val wifiManager = activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // This only checks whether Wi-Fi is switched on, not which network is active,
                    // and it shows a toast when Wi-Fi is off.
                    if (!wifiManager.isWifiEnabled) {
                        activity.showToast("当前非wifi网络，请注意！")
                    }
                }
            }
            7 -> {
                val binding = activity.binding
                binding.player.showPlayState(-1)
            }
            else -> {
                activity.showToast("影视信息获取失败！")
            }
        }
    }
}
