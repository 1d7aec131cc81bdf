/*
 * Shows a picker where the user first chooses a play line from a horizontal list and then an
 * episode URL of that line from a four-column grid. show() stores the lines and the starting
 * indices, sizes the window and calls refreshUI(), which fills both adapters from lineIndex and
 * playIndex. The click handlers set up in onCreate change those indices. A line click only redraws
 * the lists. An episode click reports the pair of indices to the OnCallBackListener and closes the
 * dialog.
 */
package com.evlero.app.weiget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.ItemClickCallback
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.databinding.DialogTvPlayUrlListBinding
import com.evlero.app.databinding.LayoutItemDialogTvPlayLineListBinding
import com.evlero.app.databinding.LayoutItemDialogTvPlayUrlListBinding
import util.AppUtils

class TvPlayUrlListDialog(context: Context) : AlertDialog(context) {

    private lateinit var binding: DialogTvPlayUrlListBinding

    private var onCallBackListener: OnCallBackListener? = null

    /**
     * Stays null until show() sets it, and every refresh method returns early while it is null.
     */
    private var tvPlayLineList: List<TvPlayLine>? = null

    /**
     * Receives the index of the chosen line and the index of the chosen URL within that line's
     * tvPlayUrls.
     */
    interface OnCallBackListener {
        fun onCall(lineIndex:Int, playIndex: Int)
    }

    private val tvPlayUrlListAdapter = TvPlayUrlListAdapter()
    private val tvPlayLineListAdapter = TvPlayLineListAdapter()

    /**
     * Current selection; lineIndex is used directly as an index into tvPlayLineList, so it must be
     * in range whenever a refresh runs, while playIndex -1 means no episode is highlighted.
     */
    private var lineIndex = -1
    private var playIndex = -1

    /**
     * Snapshot of the indices passed to show(), used to restore the episode highlight when the
     * user returns to the line that was open at the start.
     */
    private var firstLineIndex = -1
    private var firstPlayIndex = -1

    /**
     * Rebinds only the line strip and moves its highlight to lineIndex.
     */
    private fun refreshLineListUI() {
        val tvPlayLineList = this.tvPlayLineList?:return
        tvPlayLineListAdapter.refresh(tvPlayLineList)
        tvPlayLineListAdapter.updateSelect(lineIndex)
    }

    private fun refreshTvPlayUrlListUI() {
        val tvPlayLineList = this.tvPlayLineList?:return
        // Reads the URLs of the selected line, so this throws if lineIndex is outside the list.
        val tvPlayUrlList = tvPlayLineList[lineIndex].tvPlayUrls
        tvPlayUrlListAdapter.refresh(tvPlayUrlList)
        tvPlayUrlListAdapter.updateSelect(playIndex)
        binding.rvEpisodes.scrollToPosition(playIndex)
    }

    /**
     * Full redraw after the line changes or the dialog opens: the title comes from the selected
     * line's describe, and then both lists are rebound and highlighted.
     */
    private fun refreshUI() {
        val tvPlayLineList = this.tvPlayLineList?:return
        val tvPlayLine = tvPlayLineList[lineIndex]
        val tvPlayUrlList = tvPlayLine.tvPlayUrls
        binding.tvTitle.text = "说明:${tvPlayLine.describe}"
        tvPlayLineListAdapter.refresh(tvPlayLineList)
        tvPlayLineListAdapter.updateSelect(lineIndex)
        tvPlayUrlListAdapter.refresh(tvPlayUrlList)
        tvPlayUrlListAdapter.updateSelect(playIndex)
        binding.rvEpisodes.scrollToPosition(playIndex)
    }

    /**
     * FLAG_NOT_FOCUSABLE keeps the dialog window from taking key focus. The window is then sized
     * to the display's width and height and anchored to the end edge.
     */
    private fun showFullScreen() {
        val window = this.window ?: return
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        val fullScreenWidth = window.windowManager.defaultDisplay.width
        val fullScreenHeight = window.windowManager.defaultDisplay.height
        window.setBackgroundDrawable(null)
        val lp = window.attributes
        lp.gravity = Gravity.END
        if (fullScreenWidth >= fullScreenHeight) {
            lp.width = fullScreenWidth
            lp.height = fullScreenHeight
        } else {
            lp.width = fullScreenWidth
            lp.height = fullScreenHeight
        }
        window.attributes = lp
    }

    /**
     * Bottom panel at full width and half the display height, for example 960 px on a 1920 px tall
     * display.
     */
    private fun showNormal() {
        val window = this.window ?: return
        val fullScreenHeight = window.windowManager.defaultDisplay.height
        window.setBackgroundDrawable(null)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = (fullScreenHeight * 0.5f).toInt()
        window.attributes = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_tv_play_url_list,
            null,
            false
        )

        setContentView(binding.root)

        // Closes without calling the listener, so the selection is not reported.
        binding.tvAlias.setOnClickListener {
            dismiss()
        }

        binding.rvLines.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvLines.itemAnimator = null
        binding.rvLines.adapter = this.tvPlayLineListAdapter
        tvPlayLineListAdapter.onItemClickListener = object : ItemClickCallback<TvPlayLine> {
            override fun onClick(data: TvPlayLine, position: Int) {
                // Tapping the line that is already selected does nothing, so the episode highlight
                // is kept.
                if(position == lineIndex) return
                lineIndex = position
                playIndex = if(lineIndex == firstLineIndex) firstPlayIndex else -1
                refreshUI()
            }
        }

        binding.rvEpisodes.layoutManager = GridLayoutManager(context, 4)
        binding.rvEpisodes.itemAnimator = null
        binding.rvEpisodes.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                //只有第一行需要设置top
                val childPosition = parent.getChildAdapterPosition(view)
                // With four columns, adapter positions 0 to 3 form the first row and get the only
                // top margin.
                if (childPosition == 0 || childPosition == 1 || childPosition == 2 || childPosition == 3) {
                    outRect.top = AppUtils.dpToPx(context, 10f)
                } else {
                    outRect.top = 0
                }
                // The column is position % 4. Outer columns get 10dp on their outer side and 2dp
                // toward their neighbours, so position 7 falls in column 3 with left 2dp and right
                // 10dp.
                when (childPosition % 4) {
                    0 -> {
                        outRect.left = AppUtils.dpToPx(context, 10f)
                        outRect.right = AppUtils.dpToPx(context, 2f)
                    }
                    1 -> {
                        outRect.left = AppUtils.dpToPx(context, 2f)
                        outRect.right = AppUtils.dpToPx(context, 2f)
                    }
                    2 -> {
                        outRect.left = AppUtils.dpToPx(context, 2f)
                        outRect.right = AppUtils.dpToPx(context, 2f)
                    }
                    3 -> {
                        outRect.left = AppUtils.dpToPx(context, 2f)
                        outRect.right = AppUtils.dpToPx(context, 10f)
                    }
                }
                // Each item gets 10dp below it, which spaces the rows and adds a bottom margin
                // under the last row.
                outRect.bottom = AppUtils.dpToPx(context, 10f)
            }
        })
        binding.rvEpisodes.adapter = tvPlayUrlListAdapter
        tvPlayUrlListAdapter.onItemClickListener = object : ItemClickCallback<TvPlayUrl> {
            override fun onClick(data: TvPlayUrl, position: Int) {
                // Moves the highlight to the tapped episode, reports the current line and this
                // position, then closes.
                playIndex = position
                refreshTvPlayUrlListUI()
                onCallBackListener?.onCall(lineIndex, playIndex)
                dismiss()
            }
        }

        // On the first show the data is not yet assigned, because show() stores it only after
        // this.show() returns, so this call returns early there.
        refreshUI()
    }

    fun show(
        tvPlayLineList: List<TvPlayLine>,
        lineIndex:Int,
        playIndex: Int,
        fullScreen: Boolean,
        onCallBackListener: OnCallBackListener) {

        // Must come before any use of binding, because onCreate, which initializes the lateinit
        // binding, runs during the first show of the dialog.
        this.show()

        this.tvPlayLineList = tvPlayLineList
        this.lineIndex = lineIndex
        this.playIndex = playIndex
        this.firstLineIndex = lineIndex
        this.firstPlayIndex = playIndex
        this.onCallBackListener = onCallBackListener
        // The black background goes with the full-size layout, and the rounded white shape goes
        // with the bottom half-height panel.
        if(window != null) {
            if(fullScreen) {
                binding.root.setBackgroundResource(R.color.black)
                showFullScreen()
            } else {
                binding.root.setBackgroundResource(R.drawable.shape_dialog_white)
                showNormal()
            }
        }
        // Draws the lists with the indices just stored, which also covers the early return in
        // onCreate on the first show.
        refreshUI()
    }

    class TvPlayLineListAdapter: BaseAdapter<TvPlayLine, LayoutItemDialogTvPlayLineListBinding>() {

        /**
         * Position drawn as selected; it starts at 0, so the first row looks selected until
         * updateSelect is called.
         */
        private var select: Int = 0

        override fun createViewBinding(
            parent: ViewGroup,
            viewType: Int
        ): LayoutItemDialogTvPlayLineListBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_dialog_tv_play_line_list,
                parent,
                false
            )

        override fun bindDataToView(
            holder: BaseViewHolder<LayoutItemDialogTvPlayLineListBinding>,
            data: TvPlayLine,
            position: Int
        ) {
            holder.binding.setPlayLine(data)

            // The selected line gets a white background with red text, and the others get grey
            // backgrounds with dark text.
            if(select == position) {
                holder.binding.root.setBackgroundColor(Color.WHITE)
                holder.binding.titleView.setTextColor(holder.itemView.resources.getColor(R.color.red, null))
            } else {
                holder.binding.titleView.setTextColor(holder.itemView.resources.getColor(R.color.color_333333, null))
                holder.binding.root.setBackgroundColor(holder.itemView.resources.getColor(R.color.color_AAAAAA, null))
            }
        }

        /**
         * Rebinds only the previously selected row and the newly selected row instead of the whole
         * list.
         */
        fun updateSelect(select: Int){
            val old = this.select
            this.select = select
            this.notifyItemChanged(old)
            this.notifyItemChanged(select)
        }

    }

    class TvPlayUrlListAdapter: BaseAdapter<TvPlayUrl, LayoutItemDialogTvPlayUrlListBinding>() {

        private var select: Int = 0

        override fun createViewBinding(
            parent: ViewGroup,
            viewType: Int
        ): LayoutItemDialogTvPlayUrlListBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_dialog_tv_play_url_list,
                parent,
                false
            )
        override fun bindDataToView(
            holder: BaseViewHolder<LayoutItemDialogTvPlayUrlListBinding>,
            data: TvPlayUrl,
            position: Int
        ) {
            holder.binding.setPlayUrl(data)
            // Clears the background first, and then the branches below set either the selected or
            // the unselected shape.
            holder.binding.root.setBackgroundResource(0)

            if(select == position) {
                holder.binding.root.setBackgroundResource(R.drawable.shape_selected_tv_play_url)
                holder.binding.titleView.setTextColor(holder.itemView.resources.getColor(R.color.red, null))
            } else {
                holder.binding.titleView.setTextColor(holder.itemView.resources.getColor(R.color.color_333333, null))
                holder.binding.root.setBackgroundResource(R.drawable.shape_un_selected_tv_play_url)
            }
        }

        /**
         * Works like the line adapter: the old and new positions are each notified so that both
         * rows redraw with the correct shape.
         */
        fun updateSelect(select: Int){
            val old = this.select
            this.select = select
            this.notifyItemChanged(old)
            this.notifyItemChanged(select)
        }
    }
}
