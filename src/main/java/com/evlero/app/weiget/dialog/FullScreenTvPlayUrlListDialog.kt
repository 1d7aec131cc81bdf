/*
 * A dialog that shows the entries of an externally supplied adapter in a four-column grid, with a
 * text view that closes it. onCreate inflates the binding, sets up the grid layout and spacing,
 * and attaches the adapter. show() then sets a fixed, centred window size. That sizing comes after
 * super.show(), which runs onCreate the first time the dialog is shown.
 */
package com.evlero.app.weiget.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.AppUtils
import com.evlero.app.R
import com.evlero.app.adapter.DialogFullScreenTvPlayUrlListAdapter
import com.evlero.app.databinding.DialogFullscreenTvPlayUrlListBinding

class FullScreenTvPlayUrlListDialog(
    context: Context,
    private val adapter: DialogFullScreenTvPlayUrlListAdapter
) : AlertDialog(context) {

    private lateinit var binding: DialogFullscreenTvPlayUrlListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fullscreen_tv_play_url_list, null, false)
        setContentView(binding.root)
        binding.textView.setOnClickListener { dismiss() }
        // The span count of 4 must match the position % 4 column logic in the decoration.
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // While an item is being removed, this can return -1. In Kotlin, -1 % 4 is -1,
                // which matches no branch, so left and right keep the zeros set by super.
                val position = parent.getChildAdapterPosition(view)
                // Only the first row, positions 0 to 3, gets a 10dp top gap.
                if (position == 0 || position == 1 || position == 2 || position == 3) {
                    outRect.top = AppUtils.dpToPx(context, 10f)
                } else {
                    outRect.top = 0
                }
                // For example, position 6 is column 2 and gets 2dp on each side. The outer columns
                // get 10dp on their outer edge, so the grid has a 10dp margin and neighbouring
                // items are 4dp apart.
                when (position % 4) {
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
                // Every item gets 10dp below it, so rows end up 10dp apart, and the first row also
                // has 10dp above it.
                outRect.bottom = AppUtils.dpToPx(context, 10f)
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
    }

    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            // A null background removes the dialog's default window frame, so only the inflated
            // layout shows.
            window.setBackgroundDrawable(null)
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            // The window is always 400 by 200 dp, whatever the number of entries.
            attributes.width = AppUtils.dpToPx(context, 400f)
            attributes.height = AppUtils.dpToPx(context, 200f)
            window.attributes = attributes
        }
    }
}
