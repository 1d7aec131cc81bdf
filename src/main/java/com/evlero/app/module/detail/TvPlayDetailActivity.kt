/*
 * Shows one tv play, chosen by the "tid" and "subTypePage" extras, with its player, episode row,
 * sub-type grid and danmu controls. onCreate builds a UrlParser before super.onCreate, initBinding
 * wires views to listener objects picked by int codes, and initViewModel routes each
 * TvPlayDetailViewModel LiveData to an observer with its own code. The player reports back through
 * YJPlayerView.OnOptionsListener, whose callbacks move selectedUrlIndex through switchEpisode or
 * open dialogs. onPause writes the watch position to the history table, and onDestroy dismisses
 * every dialog and detaches the parser.
 */
package com.evlero.app.module.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.SaveMediaTask
import app.ui.callbacks.ViewActionListener
import com.evlero.app.R
import com.evlero.app.adapter.DialogTvPlayCacheListAdapter
import com.evlero.app.adapter.TvPlayListAdapter
import com.evlero.app.adapter.TvPlayUrlListAdapter
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityTvPlayDetailBinding
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.parse.ParseTask
import com.evlero.app.parse.UrlParser
import com.evlero.app.vm.TvPlayDetailViewModel
import com.evlero.app.weiget.dialog.PostDanMuDialog
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog
import com.evlero.app.weiget.video.YJPlayerView
import app.tvplay.detail.CacheClickListener
import app.tvplay.detail.CheckedChangeListener
import app.tvplay.detail.DanmuSendListener
import app.tvplay.detail.DetailLambda
import app.tvplay.detail.TvPlayDetailClickListener
import app.tvplay.detail.TvPlayDetailFunction
import app.tvplay.detail.TvPlayDetailHelper
import app.tvplay.detail.TvPlayDetailObserver
import app.tvplay.detail.UrlListSelectListener
import listener.ItemClickListener
import java.lang.ref.WeakReference
import util.AppUtils
import startup.StartupTask

class TvPlayDetailActivity : BaseActivity<TvPlayDetailViewModel, ActivityTvPlayDetailBinding>(), YJPlayerView.OnOptionsListener {

    lateinit var tvPlayUrlListAdapter: TvPlayUrlListAdapter
    lateinit var dialogTvPlayCacheListAdapter: DialogTvPlayCacheListAdapter
    /**
     * Built lazily in showEpisodesDialog, then reused; onDestroy dismisses and clears it.
     */
    private var urlListDialog: TvPlayUrlListDialog? = null
    var danMuDialog: PostDanMuDialog? = null

    var alertDialog: AlertDialog? = null

    /**
     * Assigned in onCreate and nulled in onDestroy; the parser holds this activity through a
     * WeakReference and through helper, which onDestroy clears.
     */
    var parseTask: UrlParser? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * While the episodes dialog is showing, any press that reaches this activity closes it and is
     * consumed, so the view under the finger never sees that gesture; other events pass through
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            urlListDialog?.let {
                if (it.isShowing) {
                    urlListDialog?.dismiss()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_play_detail
    }

    lateinit var subTypeListAdapter: TvPlayListAdapter
    override fun initBinding() {
        super.initBinding()
        // TvPlayDetailClickListener takes one code per view, 0 to 7 here and 8 for the sub-type
        // refresh button.
        binding.tvTvPlayName.setOnClickListener(TvPlayDetailClickListener(this,0))
        binding.tvBrief.setOnClickListener(TvPlayDetailClickListener(this,1))
        danMuDialog =
            PostDanMuDialog(this, DanmuSendListener(this))
        binding.tvPostDanMu.setOnClickListener(TvPlayDetailClickListener(this, 2))
        binding.cbDm.setOnCheckedChangeListener(CheckedChangeListener(this,DEFAULT_INT))
        // Set after the listener is attached, so the listener runs if this flips the box from
        // unchecked.
        binding.cbDm.isChecked = true
        binding.llEpisodes.setOnClickListener(TvPlayDetailClickListener(this, 3))
        binding.llCacheVideo.setOnClickListener(TvPlayDetailClickListener(this, 4))
        binding.llWish.setOnClickListener(TvPlayDetailClickListener(this, 5))
        binding.llShare.setOnClickListener(TvPlayDetailClickListener(this, 6))
        binding.llSuggestion.setOnClickListener(TvPlayDetailClickListener(this, 7))

        binding.rvEpisodes.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tvPlayUrlListAdapter = TvPlayUrlListAdapter(0)
        tvPlayUrlListAdapter.setOnItemClickListener(ItemClickListener(this, 2))
        binding.rvEpisodes.adapter = tvPlayUrlListAdapter
        dialogTvPlayCacheListAdapter = DialogTvPlayCacheListAdapter()

        dialogTvPlayCacheListAdapter.setOnItemClickListener(CacheClickListener(this))

        binding.rvSubType.layoutManager = GridLayoutManager(this, 3)
        binding.rvSubType.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The column is position modulo 3: outer edges get 10dp and inner edges 3dp,
                // making 6dp gutters. Position 4 gives 1, the middle column, with 3dp each side;
                // position 5 gives 2, with 3dp left and 10dp right. NO_POSITION (-1) gives -1 in
                // Kotlin, matching no branch, so left and right stay 0.
                when (parent.getChildAdapterPosition(view) % 3) {
                    0 -> {
                        outRect.left = AppUtils.dpToPx(parent.context, 10f)
                        outRect.right = AppUtils.dpToPx(parent.context, 3f)
                    }
                    1 -> {
                        outRect.left = AppUtils.dpToPx(parent.context, 3f)
                        outRect.right = AppUtils.dpToPx(parent.context, 3f)
                    }
                    2 -> {
                        outRect.left = AppUtils.dpToPx(parent.context, 3f)
                        outRect.right = AppUtils.dpToPx(parent.context, 10f)
                    }
                }
                outRect.bottom = AppUtils.dpToPx(parent.context, 10f)
            }
        })
        subTypeListAdapter = TvPlayListAdapter()
        subTypeListAdapter.setOnItemClickListener(
            TvPlayDetailHelper(
                WeakReference(this),this
            )
        )
        binding.rvSubType.adapter = subTypeListAdapter

        binding.tvSubTypeRefresh.setOnClickListener(TvPlayDetailClickListener(this, 8))
        binding.player.setOnOptionsListener(this)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each observer carries a code: TvPlayDetailObserver uses 0 to 8 and TvPlayDetailFunction
        // 0 to 7, each code once in this method.
        viewModel.tvPlayLoaded.observe(this, TvPlayDetailObserver(this,0))
        viewModel.tvPlayError.observe(this,TvPlayDetailObserver(this,8))
        viewModel.lineListEmpty.observe(this, TvPlayDetailObserver(this,1))
        viewModel.lineListError.observe(this, TvPlayDetailObserver(this,2))
        viewModel.subTypeList.observe(this, CallbackObserver(1,TvPlayDetailFunction(this,0)))
        viewModel.subTypeEmpty.observe(this, TvPlayDetailObserver(this,3))

        viewModel.lineChanged.observe(this, TvPlayDetailObserver(this, 4))
        viewModel.webParseUrl.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,1))
        )
        viewModel.webParseEnd.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,2))
        )
        viewModel.selectedLine.observe(this, CallbackObserver(1,DetailLambda(0)))
        viewModel.detailLoading.observe(this, TvPlayDetailObserver(this,5))
        viewModel.playReady.observe(this, TvPlayDetailObserver(this,6))

        viewModel.detailError.observe(this, TvPlayDetailObserver(this,7))
        viewModel.episodeChanged.observe(this, CallbackObserver(1,TvPlayDetailFunction(this,3)))
        viewModel.cacheAdded.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,4))
        )
        viewModel.sentDm.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,5))
        )
        viewModel.dmList.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,6))
        )
        viewModel.isCollected.observe(
            this,
            CallbackObserver(1,TvPlayDetailFunction(this,7))
        )
    }

    override fun initData() {
        // Missing extras fall back to tid 0 and page 1; onNewIntent reads the same keys with the
        // same defaults.
        val tid = intent.getIntExtra("tid", 0)
        val subTypePage = intent.getIntExtra("subTypePage", 1)
        viewModel.getTvPlay(tid, subTypePage)
    }

    fun showEpisodesDialog() {
        // -1 means no episode is selected yet; a null line list also leaves the dialog closed.
        if (viewModel.selectedUrlIndex == -1) {
            return
        }
        val line = viewModel.lines
        if (line != null) {
            if (urlListDialog == null) {
                urlListDialog = TvPlayUrlListDialog(this)
            }
            urlListDialog?.show(line, viewModel.selectedLine.value ?: 0,
                viewModel.episodeChanged.value ?: 0,binding.player.screenType == 1,
                UrlListSelectListener(this)
            )
        }
    }

    override fun onBackPressed() {
        // The episodes dialog is dismissed whether or not the player let the back press through.
        if (binding.player.onBackPressed()) {
            super.onBackPressed()
        }
        urlListDialog?.dismiss()
    }

    override fun onBackVideo() {
        // No range check here: at the first episode this passes -1, and switchEpisode receives it
        // as is; onNextVideo likewise can pass one past the end.
        viewModel.switchEpisode(viewModel.selectedUrlIndex - 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up before super.onCreate so parseTask is already non-null for anything that call
        // runs; history starts empty and helper points back here with code 1.
        val handler = ViewActionListener(this , 1)
        val parser = UrlParser()
        parser.history = ArrayList<String>()
        parser.activityRef = WeakReference(this)
        parser.helper = handler
        parseTask = parser
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Dialogs are dismissed before the window goes, avoiding Android's leaked-window error,
        // and the fields are nulled so nothing reuses them.
        danMuDialog?.dismiss()
        danMuDialog = null
        urlListDialog?.dismiss()
        urlListDialog = null
        alertDialog?.dismiss()
        alertDialog = null
        binding.player.destroy()
        parseTask?.also { task ->
            synchronized(task) {
                task.helper = null
                if (task.activityRef.get() != null) {
                    (task.activityRef.get() as Activity).runOnUiThread(ParseTask(task, DEFAULT_INT))
                }
            }
        }
        parseTask = null
        super.onDestroy()
    }

    override fun onEpisodes() {
        showEpisodesDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.also {
            val tid = it.getIntExtra("tid", 0)
            val subTypePage = it.getIntExtra("subTypePage", 1)
            // A new intent delivered to this instance reloads with the new tid and page without
            // recreating the activity.
            viewModel.getTvPlay(tid, subTypePage)
        }
    }

    override fun onNextVideo() {
        viewModel.switchEpisode(viewModel.selectedUrlIndex + 1)
    }

    override fun onPause() {
        binding.player.pause()
        val model = viewModel
        val currentPosition = binding.player.currentPosition
        val tvPlay = model.tvPlay
        // History is saved only when the play, its lines, the selected line (index 0 by default)
        // and the current episode detail are all non-null; otherwise nothing is written.
        if (tvPlay != null) {
            val lines = model.lines
            if (lines != null) {
                val line = lines[model.selectedLine.value ?: 0]
                if (line != null) {
                    val detail = model.currentUrlDetail
                    if (detail != null) {
                        val history = History()
                        history.pid = detail.id
                        history.tid = detail.tid
                        // The play name and episode name are joined by one space: "A" and "B" give
                        // "A B".
                        history.tName = tvPlay.name + " " + detail.name
                        history.thumb = tvPlay.thumb
                        history.line = line.name
                        // A position of -1 is stored as 0; any other value is stored as is.
                        if (currentPosition == -1L) {
                            history.position = 0L
                        } else {
                            history.position = currentPosition
                        }
                        YJDataBase.instance.historyDao().insert(history)
                    }
                }
            }
        }
        super.onPause()
    }

    override fun onPostDm() {
        danMuDialog?.show()
    }

    override fun onRetryGetInfo() {
       // Retry replays the current index through switchEpisode, but only once an episode has been
       // selected.
       if (viewModel.selectedUrlIndex >= 0){
           viewModel.switchEpisode(viewModel.selectedUrlIndex)
       }
    }

    override fun onScreenshot(bitmap: Bitmap) {
        // Below Android 10 both storage permissions are checked; if either is denied, both are
        // requested with code 100 and this call returns without saving the bitmap. From Android 10
        // on, no runtime check is made here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                //请求权限
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),100)
            return
            }
        }
        // Mode 2 with the bitmap, unlike the cache screen's export, which passes mode 0 and a file
        // path.
        StartupTask(SaveMediaTask(2, bitmap, this)).start()
    }

}
