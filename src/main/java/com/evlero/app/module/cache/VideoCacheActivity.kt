/*
 * Lists cached videos in a RecyclerView, lets the user export or delete entries, and returns to
 * MainActivity when closed. initBinding wires views to small listener objects that take this
 * activity plus an int mode. initViewModel feeds CacheViewModel LiveData into matching observers,
 * and initData loads the list and starts VideoDownLoadService. Adapter callbacks arrive through
 * onItemExport and onValue, and every CacheEvent from EventBus reloads the whole list.
 */
package com.evlero.app.module.cache

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CacheClearClickListener
import app.ui.callbacks.CacheItemDialogListener
import app.ui.callbacks.CacheStateObserver
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.DismissDialogListener
import app.ui.callbacks.LinkClickSpan
import app.ui.callbacks.ListUpdateCallback
import app.ui.callbacks.ViewActionListener
import com.evlero.app.R
import com.evlero.app.adapter.VideoCacheListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.cache.VideoDownLoadService
import com.evlero.app.databinding.ActivityCacheBinding
import com.evlero.app.model.local.VideoCache
import com.evlero.app.module.main.MainActivity
import com.evlero.app.vm.CacheViewModel
import event.CacheEvent
import listener.ItemExportListener
import startup.StartupTask
import app.ui.callbacks.SaveMediaTask
import ui.callback.ValueListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.AppUtils
import util.StackSingleton

class VideoCacheActivity : BaseActivity<CacheViewModel, ActivityCacheBinding>(), ItemExportListener, ValueListener {

    @JvmField
    var exportDoneDialog: AlertDialog? = null
    @JvmField
    var exportFailedDialog: AlertDialog? = null
    @JvmField
    var cacheDialog: AlertDialog? = null

    lateinit var adapter: VideoCacheListAdapter

    companion object {
        /**
         * Mode 0 for the shared listener classes; the delete-all button passes 1 instead, so one
         * CacheClearClickListener class serves both buttons.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Copies the finished video to the gallery on a worker thread; SaveMediaTask closes cacheDialog
     * and shows the result through CacheDialogRunnable.
     */
    override fun onItemExport(position: Int, item: VideoCache?) {
        val resultPath = item?.resultPath
        // isNullOrEmpty covers both a null item and a blank path, so no dialog is shown and no
        // task starts.
        if (resultPath.isNullOrEmpty()) {
            return
        }
        // Built once and reused on later exports; setCancelable(false) stops the back key from
        // closing it while the copy runs.
        if (cacheDialog == null) {
            cacheDialog = AlertDialog.Builder(this).setMessage("视频导出中...").setCancelable(false).create()
        }
        cacheDialog?.show()
        StartupTask(SaveMediaTask(DEFAULT_INT, this, resultPath)).start()
    }

    override fun onValue(position: Int, data: Any?) {
        // data must be a VideoCache, otherwise this cast throws ClassCastException before any
        // dialog appears.
        val videoCache = data as VideoCache
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage("确定删除？")
            .setPositiveButton("删除", CacheItemDialogListener(this,videoCache,DEFAULT_INT))
            .setNegativeButton("取消",DismissDialogListener(DEFAULT_INT))
            .show()
    }

    override fun finish() {
        // After finishing, scan the activity stack: if a MainActivity is already there the user
        // lands on it, otherwise a new one is launched.
        super.finish()
        val stack = StackSingleton.getInstance().stack
        for (item in stack) {
            val activity = item as Activity
            if (activity.javaClass == MainActivity::class.java) {
                return
            }
        }
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK wipes the existing task before MainActivity starts, so it
        // becomes the only activity left.
        val flag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(flag)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cache
    }



    override fun initBinding() {
        super.initBinding()
        binding.igFinish.setOnClickListener(CacheClearClickListener(this,DEFAULT_INT))
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // The first item gets 10dp on top, every item 10dp below and 20dp on each side, so
        // neighbouring items sit 10dp apart rather than 20dp.
        binding.rvContent.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    when {
                        parent.getChildAdapterPosition(view) == 0 -> {
                            outRect.top = AppUtils.dpToPx(this@VideoCacheActivity, 10f)
                        }
                        else -> {
                            outRect.top = 0
                        }
                    }
                    outRect.bottom = AppUtils.dpToPx(this@VideoCacheActivity, 10f)
                    outRect.left = AppUtils.dpToPx(this@VideoCacheActivity, 20f)
                    outRect.right = AppUtils.dpToPx(this@VideoCacheActivity, 20f)
                }
            })
        adapter = VideoCacheListAdapter(this, this)
        binding.rvContent.adapter = adapter

        binding.tvDeleteAll.setOnClickListener(CacheClearClickListener(this,1))

        binding.srlRefresh.setOnRefreshListener(ViewActionListener(this,DEFAULT_INT))

        //权限申请提示
        val spannable = SpannableStringBuilder().append("为保证下载成功，请开启通知权限，并保证常驻通知权限开启,点击检查>>")
        // Offsets 28 to 34 cover the last six characters, the trailing link phrase; editing the
        // sentence means moving them, and an end past the text length makes setSpan throw
        // IndexOutOfBoundsException.
        spannable.setSpan(LinkClickSpan(this), 28, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvNotice.setText(spannable)
        // The transparent highlight hides the tap flash; LinkMovementMethod is what makes
        // clickable spans in a TextView respond to touches.
        binding.tvNotice.highlightColor = Color.TRANSPARENT
        binding.tvNotice.movementMethod = LinkMovementMethod.getInstance()

    }


    override fun initViewModel() {
        super.initViewModel()
        viewModel.listData.observe(this,
            CallbackObserver(0, ListUpdateCallback(this,DEFAULT_INT))
        )
        // messageData and refreshData share CacheStateObserver, told apart by mode 0 and 1; all
        // observers stop with this activity's lifecycle.
        viewModel.messageData.observe(this, CacheStateObserver(this,DEFAULT_INT))
        viewModel.refreshData.observe(this, CacheStateObserver(this,1))
    }

    override fun initData() {
        intent.getBooleanExtra("notification", true)
        viewModel.loadCacheList()
        startService(Intent(this, VideoDownLoadService::class.java))
    }

    /**
     * Runs on the main thread; the event's content is ignored, and each CacheEvent triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVideoCacheList(updateVideoCacheListEvent: CacheEvent) {
        viewModel.loadCacheList()
    }

}
