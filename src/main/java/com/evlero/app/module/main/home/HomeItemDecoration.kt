/*
 * Gives every home list row 10dp of spacing on the left and right, converted to pixels with the
 * fragment's context. Top and bottom stay at the zero offsets set by the base class.
 */
package com.evlero.app.module.main.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils

/**
 * 首页列表项左右间距
 */
class HomeItemDecoration(private val fragment: HomeFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(out, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val coordinate = 10f
        // requireContext throws IllegalStateException if the fragment is not attached when
        // RecyclerView asks for offsets.
        out.left = AppUtils.dpToPx(fragment.requireContext(), coordinate * 1)
        out.right = AppUtils.dpToPx(fragment.requireContext(), coordinate * 1)
    }
}
