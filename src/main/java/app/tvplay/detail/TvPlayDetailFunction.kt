/*
 * Gives the detail activity one callback type whose action is chosen by a number fixed at
 * construction. Each instance receives an untyped value and casts it to what its branch expects: a
 * list, a url, a position, an id, a comment or a flag. A wrong type therefore fails at the cast.
 * The branches update the activity's binding, adapters, player and parse task, or start the
 * download service. These are the places where data produced elsewhere reaches the screen.
 */
package app.tvplay.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evlero.app.beans.TvPlay
import com.evlero.app.beans.TvPlayDm
import com.evlero.app.cache.VideoDownLoadService
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.parse.PlayUrlTask2
import com.evlero.app.weiget.video.DanMuView

class TvPlayDetailFunction(val activity: TvPlayDetailActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when(type){
            0 -> {
                // A null list is passed to refresh as it is; the sub-type row is shown in both
                // cases.
                val list = value as List<TvPlay>?
                val binding = activity.binding
                binding.llSubType.visibility = View.VISIBLE
                activity.subTypeListAdapter.refresh(list)
            }
            1 -> {
                val url = value as String
                // The task is posted to the UI thread of the activity held by the parse task's
                // weak reference. If that activity is gone, the url is dropped.
                activity.parseTask?.let {
                    val activityRef = it.activityRef
                    if (activityRef.get() != null)
                        (activityRef.get() as Activity).runOnUiThread(PlayUrlTask2(1, url, it))
                }
            }
            2 -> {
                val url = value as String?
                activity.parseTask?.let {
                    // Locking on the parse task keeps the history clear, the page reset and the
                    // executor shutdown together as one step for other code that locks the same
                    // task.
                    synchronized(it) {
                        it.history.clear()
                        it.webView?.loadUrl("http://localhost")
                        val executor = it.executor
                        // shutdownNow is called only on an executor that is still running, so
                        // repeated calls here do nothing more.
                        if (null != executor && !executor.isShutdown) executor.shutdownNow()
                    }
                }
            }
            3 -> {
                val position = value as Int?
                val binding = activity.binding
                // The old player is destroyed first so the previous url stops before the
                // new episode detail is loaded.
                binding.player.destroy()
                // The position must not be null, or the !! throws before the selection changes.
                binding.rvEpisodes.scrollToPosition(position!!)
                val adapter = activity.tvPlayUrlListAdapter
                val previous = adapter.selectedPosition
                adapter.selectedPosition = position
                // Both the previous and the new rows are redrawn, so the highlight moves from one
                // to the other. When they are the same row, that row is simply redrawn twice.
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
                activity.viewModel.getTvPlayUrlDetail(position)
            }
            4 -> {
                val id = value as Int
                // The download service is started with type 1 and the episode id as pid. It is the
                // service that decides what those mean.
                activity.startService(Intent(activity, VideoDownLoadService::class.java).apply {
                    putExtra("type", 1)
                    putExtra("pid", id)
                })
            }
            5 -> {
                val tvPlayDm = value as TvPlayDm
                val danMu = DanMuView.DanMu(tvPlayDm.text, tvPlayDm.position, null, null)
                val binding = activity.binding
                // The sent comment is added to the running player right away. The dialog is then
                // emptied and closed, and playback starts again.
                binding.player.addDanMu(danMu)
                activity.danMuDialog?.clearContent()
                activity.danMuDialog?.dismiss()
                binding.player.start()
            }
            6 -> {
                val dmList = value as List<DanMuView.DanMu>?
                val binding = activity.binding
                // The whole comment list on the player is replaced with this one, which may be
                // null.
                binding.player.setDanMuList(dmList)
            }
            else -> {
                // value is the non-null isCollected flag: true shows the 追剧 mark, false hides it.
                val collected = value as Boolean
                if (collected){
                    val binding = activity.binding
                    binding.tvWising.visibility = View.VISIBLE
                }else{
                    val binding = activity.binding
                    binding.tvWising.visibility = View.GONE
                }
            }
        }
    }
}
