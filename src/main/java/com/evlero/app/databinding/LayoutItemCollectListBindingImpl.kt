/*
 * Binds one Collect to a card row: a thumbnail, a name and a formatted creation time. setCollect
 * sets bit 1 and invalidateAll sets bit 2 of dirtyFlags, and each then requests a rebind.
 * executeBindings takes and clears the flags under the object lock and rewrites all three views
 * when either bit is set. The name written on one pass is kept in oldName for the next. The
 * tv_delete view goes to the base binding and is never written here.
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
import com.evlero.app.model.local.Collect
import java.text.SimpleDateFormat
import java.util.Date

class LayoutItemCollectListBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : LayoutItemCollectListBinding(bindingComponent, view, bindings[4] as TextView) {
    /**
     * The -1 start is replaced with 2 by invalidateAll in init, so the first pass binds every
     * view.
     */
    var dirtyFlags = -1L
    val mboundView1: ImageView = bindings[1] as ImageView
    val nameView: TextView = bindings[2] as TextView
    val dateView: TextView = bindings[3] as TextView
    var oldName: String? = null

    init {
        (bindings[0] as CardView).tag = null
        mboundView1.tag = null
        nameView.tag = null
        dateView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(
                view,
                bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds)
            )

    override fun setCollect(collect: Collect?) {
        mCollect = collect
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val collectCreateAt: Date?
        var dirtyFlags: Long
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs during this pass
            // leaves its bit for a later pass instead of losing it.
            dirtyFlags = this@LayoutItemCollectListBindingImpl.dirtyFlags
            this@LayoutItemCollectListBindingImpl.dirtyFlags = 0
        }
        val collect = mCollect
        var collectThumb: String? = null
        var collectTName: String? = null
        // Example: setCollect on a bound row leaves the flags at 1, and 1 and 3 is 1, so the views
        // are rewritten, all with null values if the collect is null.
        if (dirtyFlags and 3 != 0L) {
            if (collect != null) {
                collectCreateAt = collect.createAt
                collectThumb = collect.thumb
                collectTName = collect.tName
            } else {
                collectTName = null
                collectCreateAt = null
            }
        } else {
            collectCreateAt = null
        }
        if (dirtyFlags and 3 != 0L) {
            BindingAdapters.loadImage(mboundView1, collectThumb)
            BindingAdapters.setTextIfChanged(nameView, oldName, collectTName)
            // The time is formatted with the default locale and time zone, and a null time clears
            // the text.
            dateView.text = collectCreateAt?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it) }
        }
        if (dirtyFlags and 3 != 0L) {
            oldName = collectTName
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
        // No fields are observed, so edits inside a Collect reach the row only through setCollect
        // or invalidateAll.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setCollect(variable as Collect?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_delete, 4)
        }
    }
}
