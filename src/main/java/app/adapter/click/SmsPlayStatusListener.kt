/*
 * Reacts to player events for one SMS list row by updating that row's video player and its
 * tvPlayState label. Playback starts on prepare or seek-end only under three conditions: the row
 * is attached to a parent, its fixed position equals the adapter's activePosition, and the adapter
 * is enabled. On prepare, the player also seeks to a time stored in AppState.sessionCache under
 * the item's url. Buffering, timeout and error events show or hide the status text. Completion
 * stores zero for the url and seeks back to the start.
 */
package app.adapter.click

import android.view.View
import com.evlero.app.adapter.SMSListAdapter
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.SMSInfo
import com.evlero.app.databinding.LayoutItemSmsListBinding
import app.startup.AppState
import com.evlero.app.weiget.video.BaseVideoView
import com.evlero.app.weiget.video.OnPlayStatusListener

/**
 * The position is fixed at construction, so each event compares it with the adapter's current
 * activePosition.
 */
class SmsPlayStatusListener(
    private val viewHolder: BaseAdapter.BaseViewHolder<LayoutItemSmsListBinding>,
    private val position: Int,
    private val adapter: SMSListAdapter,
    private val info: SMSInfo
) :
    OnPlayStatusListener {
    override fun onPrepared(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        layoutItemSmsListBinding.tvPlayState.text = ""
        layoutItemSmsListBinding.tvPlayState.visibility = View.GONE
        // only the item at the adapter's current position starts playing
        if (viewHolder.itemView.parent != null) {
            // Both checks must pass, so while isEnabled is false no row starts playing here, even
            // the one at activePosition.
            if (position == adapter.activePosition && adapter.isEnabled) {
                layoutItemSmsListBinding.player.start()
            }
        }
        // A url with no stored entry gives null, which falls back to 0. Any stored value must be a
        // Long for the cast to succeed.
        val time = AppState.sessionCache[info.url]
        // The seek runs even when start was skipped, so an inactive row is still positioned at its
        // saved time.
        layoutItemSmsListBinding.player.seekTo(time as Long? ?: 0L)
    }

    override fun onSeekStart(baseVideoView: BaseVideoView) {
    }

    /**
     * Applies the same attached, active and enabled check as onPrepared each time a seek finishes.
     */
    override fun onSeekEnd(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        if (viewHolder.itemView.parent != null) {
            if (position == adapter.activePosition && adapter.isEnabled) {
                layoutItemSmsListBinding.player.start()
            }
        }
    }

    override fun onBufferStart(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        layoutItemSmsListBinding.tvPlayState.text = "缓存中"
        layoutItemSmsListBinding.tvPlayState.visibility = View.VISIBLE
    }

    override fun onBufferEnd(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        layoutItemSmsListBinding.tvPlayState.text = ""
        layoutItemSmsListBinding.tvPlayState.visibility = View.GONE
    }

    override fun onTimeout(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        // Timeout and error set identical text and visibility, so the label cannot tell the two
        // cases apart.
        layoutItemSmsListBinding.tvPlayState.text = "视频出错！"
        layoutItemSmsListBinding.tvPlayState.visibility = View.VISIBLE
    }

    override fun onError(baseVideoView: BaseVideoView) {
        val layoutItemSmsListBinding = viewHolder.binding
        layoutItemSmsListBinding.tvPlayState.text = "视频出错！"
        layoutItemSmsListBinding.tvPlayState.visibility = View.VISIBLE
    }

    override fun onCompletion(baseVideoView: BaseVideoView) {
        //循环播放
        AppState.sessionCache[info.url] = 0L
        val layoutItemSmsListBinding =
            viewHolder.binding
        // The cache is reset to 0 first, so a later onPrepared for this url also begins from the
        // start.
        layoutItemSmsListBinding.player.seekTo(0L)
    }
}
