/*
 * Shows a vertically paging list of videos fed by SMSViewModel and plays only the current item
 * while the fragment is on screen. The resume, pause, hidden and user-visible-hint callbacks all
 * pass through updateVideoPlayback, which starts or pauses the first attached child's player.
 * SmsLayoutManager holds this fragment as its callback and, when scrolling stops, calls
 * playCurrentVideo and may request the next page. Both classes share the refreshing, hasMore and
 * adapter fields: refreshing is set when a request starts, and is read to block a second one.
 */
package com.evlero.app.module.main.sms

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.CallbackObserver
import com.evlero.app.R
import com.evlero.app.adapter.SMSListAdapter
import com.evlero.app.base.BaseFragment
import com.evlero.app.databinding.FragmentSMSBinding
import com.evlero.app.vm.MainViewModel
import com.evlero.app.vm.SMSViewModel
import com.evlero.app.weiget.video.BaseVideoView
import app.module.sms.EmptyObserver
import app.module.sms.SmsCallback
import app.module.sms.SmsListConsumer
import app.module.sms.SmsObserver

class SMSFragment :
    BaseFragment<MainViewModel, SMSViewModel, FragmentSMSBinding>(),
    SmsCallback,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Records whether playback was last switched on, so updateVideoPlayback acts only when
     * visibility actually changes.
     */
    var visible = false
    @JvmField
    var currentVideo: BaseVideoView? = null
    @JvmField
    var hasMore = false
    /**
     * True while a refresh or page load is running; onRefresh and SmsLayoutManager both check it
     * before sending another request.
     */
    @JvmField
    var refreshing = false

    @JvmField
    val adapter = SMSListAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_s_m_s

    override fun onPreLoad() {
        binding.srlRefresh.setColorSchemeColors(Color.RED)
        binding.srlRefresh.setOnRefreshListener(this)
        // With no item animator, adapter changes are applied without animation.
        binding.rvContent.itemAnimator = null
        val mSmsLayoutManager = SmsLayoutManager(requireContext())
        // The layout manager calls back into this fragment to play videos and load more pages, so
        // it needs this reference before scrolling starts.
        mSmsLayoutManager.callback = this
        binding.rvContent.layoutManager = mSmsLayoutManager
        binding.rvContent.adapter = adapter
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.refreshList.observe(this, CallbackObserver(4, SmsListConsumer(this, 0)))
        viewModel.moreList.observe(this, CallbackObserver(4, SmsListConsumer(this, 1)))
        viewModel.refreshing.observe(this, SmsObserver(this, 0))
        viewModel.loadingMore.observe(this, SmsObserver(this, 1))
        viewModel.hasMoreData.observe(this, EmptyObserver())
        viewModel.noMoreData.observe(this, SmsObserver(this, 2))
        viewModel.emptyState.observe(this, SmsObserver(this, 3))
    }

    override fun initData() {
        viewModel.refresh()
    }

    fun updateVideoPlayback() {
        // Counted as hidden unless the fragment is user-visible, resumed and not hidden; e.g.
        // onPause runs this with isResumed false and pauses the first child's player once, while a
        // second call returns at the visible check.
        if (!userVisibleHint || !isResumed || isHidden) {
            if (!visible) return
            visible = false
            val itemView = binding.rvContent.getChildAt(0)
            if (itemView != null) {
                itemView.findViewById<BaseVideoView>(R.id.player)!!.pause()
            }
        } else {
            if (visible) return
            visible = true
            playCurrentVideo()
        }
        // Reached only when visibility changes, so the adapter's enabled flag follows visible.
        adapter.isEnabled = visible
    }

    fun playCurrentVideo() {
        // The first attached child is taken as the current item; with no children nothing plays.
        val itemView = binding.rvContent.getChildAt(0) ?: return
        val player = itemView.findViewById<BaseVideoView>(R.id.player)!!
        currentVideo = player

        player.start()
        // The play icon is hidden only if the player reports playing right after start();
        // otherwise it stays shown.
        if (player.isPlaying) {
            val igPlay = itemView.findViewById<ImageView>(R.id.ig_play)!!
            igPlay.visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVideoPlayback()
    }

    override fun onPause() {
        super.onPause()
        updateVideoPlayback()
    }

    override fun onRefresh() {
        // A request is already running, so the new swipe only stops the spinner instead of calling
        // refresh again.
        if (refreshing) {
            binding.srlRefresh.isRefreshing = false
        } else {
            viewModel.refresh()
            refreshing = true
        }
    }

    override fun onResume() {
        super.onResume()
        updateVideoPlayback()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVideoPlayback()
    }
}
