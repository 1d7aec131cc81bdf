/*
 * Binds one History entry to a card row: thumbnail, name, a watched-up-to line built from the
 * stored position, and the creation time. setHistory sets bit 1 and invalidateAll sets bit 2 of
 * dirtyFlags, and each then requests a rebind. executeBindings swaps the flags to zero under the
 * lock and, if either bit is set, rewrites all four views. oldName carries the name written on one
 * pass into the next, and the tv_delete view at slot 5 goes to the base binding untouched.
 */
package com.evlero.app.databinding

import adapter.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evlero.app.R
import com.evlero.app.model.local.History
import java.text.SimpleDateFormat
import java.util.Date
import util.AppUtils

class LayoutItemHistoryListBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : LayoutItemHistoryListBinding(bindingComponent, view, bindings[5] as TextView) {
    /**
     * The -1 start is replaced with 2 by invalidateAll in init, so the first pass covers every
     * view.
     */
    var dirtyFlags = -1L
    val mboundView1: ImageView = bindings[1] as ImageView
    val nameView: TextView = bindings[2] as TextView
    val positionView: TextView = bindings[3] as TextView
    val dateView: TextView = bindings[4] as TextView
    var oldName: String? = null

    init {
        (bindings[0] as CardView).tag = null
        mboundView1.tag = null
        nameView.tag = null
        positionView.tag = null
        dateView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(
                view,
                bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds)
            )

    override fun setHistory(history: History?) {
        mHistory = history
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // This stays 0 for a null history, so the position line then shows the fixed prefix
        // followed by AppUtils.formatDuration(0).
        var historyPosition: Long = 0
        val historyCreateAt: Date?
        var dirtyFlags: Long
        // Taking and clearing the flags in one locked step lets a setter that races with this pass
        // leave its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this@LayoutItemHistoryListBindingImpl.dirtyFlags
            this@LayoutItemHistoryListBindingImpl.dirtyFlags = 0
        }
        val history = mHistory
        var historyThumb: String? = null
        var historyTName: String? = null
        // Example: setHistory on a bound row leaves the flags at 1, and 1 and 3 is 1, so all four
        // views are rewritten, with a null thumb, name and date when the history is null.
        if (dirtyFlags and 3 != 0L) {
            if (history != null) {
                historyPosition = history.position
                historyCreateAt = history.createAt
                historyThumb = history.thumb
                historyTName = history.tName
            } else {
                historyCreateAt = null
            }
        } else {
            historyCreateAt = null
        }
        if (dirtyFlags and 3L != 0L) {
            BindingAdapters.loadImage(mboundView1, historyThumb)
            BindingAdapters.setTextIfChanged(nameView, oldName, historyTName)
            positionView.text = "观看至：" + AppUtils.formatDuration(historyPosition)
            // This uses a 24-hour pattern with the default locale and time zone, and a null time
            // clears the text.
            dateView.text = historyCreateAt?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it) }
        }
        if (dirtyFlags and 3L != 0L) {
            oldName = historyTName
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        // With no observed fields, edits to a History object show only after setHistory or
        // invalidateAll.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setHistory(variable as History?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_delete, 5)
        }
    }
}
