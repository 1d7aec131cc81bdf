/*
 * Adds spacing around each history row: 20dp left and right, 10dp below every row, and 10dp above
 * the first row only. Adjacent rows are therefore separated by a single 10dp gap rather than a
 * doubled one.
 */
package com.evlero.app.module.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils

/**
 * 历史列表项间距
 */
class HistoryItemDecoration(private val activity: HistoryActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(out, view, parent, state)
        val normalHeight = 10f
        val offsetHeight = 20f
        // Only adapter position 0 gets top spacing; all other positions get none, including
        // NO_POSITION (-1) for a view that is being removed.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                out.top = AppUtils.dpToPx(activity, normalHeight * 1)
            }

            else -> {
                out.top = 0
            }
        }
        out.bottom = AppUtils.dpToPx(activity, normalHeight * 1)
        out.left = AppUtils.dpToPx(activity, offsetHeight * 1)
        out.right = AppUtils.dpToPx(activity, offsetHeight * 1)
    }
}
