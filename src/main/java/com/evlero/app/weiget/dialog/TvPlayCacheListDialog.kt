/*
 * Bottom dialog listing cached episodes from an adapter supplied by the caller, in a three-column
 * grid that fills half the screen height. onCreate inflates the binding, wires the close label,
 * installs the grid and its spacing decoration, attaches the adapter and sets the title from the
 * adapter's item count at that moment.
 */
package com.evlero.app.weiget.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlero.app.R
import com.evlero.app.adapter.DialogTvPlayCacheListAdapter
import com.evlero.app.databinding.DialogTvPlayCacheListBinding
import util.AppUtils

class TvPlayCacheListDialog(
    context: Context,
    private val adapter: DialogTvPlayCacheListAdapter
) : AlertDialog(context) {

    private lateinit var binding: DialogTvPlayCacheListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_tv_play_cache_list,
                null, false)
        setContentView(binding.root)
        binding.tvClose.setOnClickListener {
            dismiss()
        }
        val layoutManager = GridLayoutManager(context, 3)
        binding.rvEpisodes.layoutManager = layoutManager
        binding.rvEpisodes.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position, so spacing follows item order. With one span per item and
                // three per row, position % 3 gives the column: position 7 sits in the middle
                // column of the third row.
                val position = parent.getChildAdapterPosition(view)
                // only the first row gets top spacing
                if (position == 0 || position == 1 || position == 2) {
                    outRect.top = AppUtils.dpToPx(context, 10f)
                } else {
                    outRect.top = 0
                }
                // outer columns get the wider edge spacing
                when (position % 3) {
                    // Edge columns get 10 dp on the outer side and 2 dp on the inner side, and the
                    // middle column gets 2 dp on both sides. Neighbouring items therefore sit 4 dp
                    // apart while the grid stays 10 dp from both edges.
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
                        outRect.right = AppUtils.dpToPx(context, 10f)
                    }
                }
                // Every item gets 10 dp below it, which also separates the rows, since only the
                // first row has a top offset.
                outRect.bottom = AppUtils.dpToPx(context, 10f)
            }
        })
        binding.rvEpisodes.setNestedScrollingEnabled(true)
        binding.rvEpisodes.adapter = adapter
        // itemCount is read once here, so 12 items give a title with 12 in parentheses.
        binding.tvTitle.text = "缓存(" + adapter.itemCount + ")"
    }

    override fun show() {
        super.show()
        window?.let {
            // The window is resized after super.show() to full width and half the display height,
            // with bottom gravity.
            val height = it.windowManager.defaultDisplay.height
            it.setBackgroundDrawable(null)
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = (height * 0.5f).toInt()
            it.attributes = params
        }
    }
}
