/*
 * Binds one VideoCache entry to a card row: a thumbnail, a name and a download-state label.
 * setItem sets bit 1 and invalidateAll sets bit 2 of dirtyFlags, and each then requests a rebind.
 * executeBindings takes and clears the flags under the lock and rewrites the row when either bit
 * is set. The views with the tv_down_load, tv_delete, tv_play and tv_export IDs are handed to the
 * base binding and never written here.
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
import com.evlero.app.cache.VideoCacheVal
import com.evlero.app.model.local.VideoCache

class LayoutItemVideoCacheListBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : LayoutItemVideoCacheListBinding(
    bindingComponent,
    view,
    bindings[5] as TextView,
    bindings[4] as TextView,
    bindings[7] as TextView,
    bindings[6] as TextView
) {
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation, and init replaces the -1 start with 2.
     */
    var dirtyFlags = -1L
    val mboundView1: ImageView = bindings[1] as ImageView
    val nameView: TextView = bindings[2] as TextView
    val stateView: TextView = bindings[3] as TextView
    var oldName: String? = null

    init {
        (bindings[0] as CardView).tag = null
        mboundView1.tag = null
        nameView.tag = null
        stateView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(
                view,
                bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
            )

    override fun setItem(item: VideoCache?) {
        mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var itemTName: String? = null
        var itemThumb: String? = null
        val dirtyFlags: Long
        // Reading and zeroing in one locked step keeps a concurrent setItem from being lost,
        // because its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = this@LayoutItemVideoCacheListBindingImpl.dirtyFlags
            this@LayoutItemVideoCacheListBindingImpl.dirtyFlags = 0
        }
        val item = mItem
        // Example: setItem(null) leaves the flags at 1, and 1 and 3 is 1, so the image and name
        // are bound with null.
        if (dirtyFlags and 3 != 0L) {
            if (item != null) {
                itemThumb = item.thumb
                itemTName = item.tName
            }
        }
        if (dirtyFlags and 3 != 0L) {
            BindingAdapters.loadImage(mboundView1, itemThumb)
            BindingAdapters.setTextIfChanged(nameView, oldName, itemTName)

            // States -1 to 2 are failed, waiting, downloading and done. Any other value leaves the
            // text as it was, as does a pass with no item.
            when (item?.state) {
                VideoCacheVal.STATE_ERROR -> stateView.text = "下载失败"
                VideoCacheVal.STATE_WAITING -> stateView.text = "等待下载"
                VideoCacheVal.STATE_DOWNLOADING -> stateView.text = "下载中"
                VideoCacheVal.STATE_COMPLETED -> stateView.text = "下载完成"
            }
        }
        if (dirtyFlags and 3 != 0L) {
            // The name is saved after the views are written, so the next pass hands
            // setTextIfChanged the name now shown.
            oldName = itemTName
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
        // No fields are observed, so a state change inside the same VideoCache reaches the label
        // only through setItem or invalidateAll.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setItem(variable as VideoCache?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_down_load, 4)
            sViewsWithIds.put(R.id.tv_delete, 5)
            sViewsWithIds.put(R.id.tv_play, 6)
            sViewsWithIds.put(R.id.tv_export, 7)
        }
    }
}
