/*
 * Binds one Suggestion and its list position to a card of six texts: position, masked IP, date, a
 * "#"-prefixed type, the suggestion and a prefixed reply. setPosition sets bit 1, setItem sets bit
 * 2 and invalidateAll sets bit 4 of dirtyFlags. executeBindings clears the flags under the lock
 * and refreshes only the group whose mask matches. Every text except the IP goes through
 * BindingAdapters.setTextIfChanged together with the value saved from the previous pass in the
 * matching old field.
 */
package com.evlero.app.databinding

import adapter.BindingAdapters
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evlero.app.beans.Suggestion

class LayoutItemSuggestionListBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : LayoutItemSuggestionListBinding(bindingComponent, view, 0) {
    /**
     * init's invalidateAll replaces the -1 start with 4, which reaches both groups on the first
     * pass.
     */
    var dirtyFlags = -1L
    val positionView: TextView
    val ipView: TextView
    val dateView: TextView
    val typeView: TextView
    val suggestionView: TextView
    val replyView: TextView
    /**
     * Each old field holds what its view was given on the last pass and is updated only when that
     * view's group ran.
     */
    var oldDate: String? = null
    var oldPosition: String? = null
    var oldReply: String? = null
    var oldSuggestion: String? = null
    var oldType: String? = null

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(
                view,
                bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null)
            )

    override fun setItem(item: Suggestion?) {
        mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        mPosition = position
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var itemReply: String? = null
        var itemCreateAt: String? = null
        var itemSuggestion: String? = null
        var itemType: String? = null
        var itemIp: String? = null
        var typeText: String? = null
        var replyText: String? = null
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this@LayoutItemSuggestionListBindingImpl.dirtyFlags
            this@LayoutItemSuggestionListBindingImpl.dirtyFlags = 0
        }
        val position = mPosition
        val item = mItem
        var positionText: String? = null
        // Mask 5 means position or invalidation, and mask 6 means item or invalidation. Example:
        // setItem alone leaves the flags at 2; 2 and 5 is 0, so the position text is skipped,
        // while 2 and 6 is 2, so the item texts refresh.
        if (dirtyFlags and 5 != 0L) {
            positionText =
                position.toString()
        }
        if (dirtyFlags and 6 != 0L) {
            if (item != null) {
                itemCreateAt = item.createAt
                itemSuggestion = item.suggestion
                itemIp = item.ip
                itemReply = item.reply
                itemType = item.type
            }
            replyText = "管理员回复：" + itemReply
            typeText = "#" + itemType
        }
        if (dirtyFlags and 5 != 0L) {
            BindingAdapters.setTextIfChanged(positionView, oldPosition, positionText)
        }
        if (dirtyFlags and 6 != 0L) {
            // Keeps the first and last character of the IP and masks the rest; no IP shows empty
            val ip = itemIp ?: ""
            // An IP of zero to two characters has no inner characters, so it is shown unchanged.
            if (ip.length <= 2) {
                ipView.text = ip
            } else {
                val chars = ip.toCharArray()
                var masked = ""
                for (i in chars.indices) {
                    val c = chars[i]
                    if (i != 0 && i != chars.size - 1) {
                        masked += "*"
                    } else {
                        masked += c
                    }
                }
                ipView.text = masked
            }
            BindingAdapters.setTextIfChanged(dateView, oldDate, itemCreateAt)
            BindingAdapters.setTextIfChanged(typeView, oldType, typeText)
            BindingAdapters.setTextIfChanged(suggestionView, oldSuggestion, itemSuggestion)
            BindingAdapters.setTextIfChanged(replyView, oldReply, replyText)
        }
        // The old values are updated only for groups that ran, so a position-only pass leaves the
        // item fields holding the texts still on screen.
        if (dirtyFlags and 5 != 0L) {
            oldPosition = positionText
        }
        if (dirtyFlags and 6 != 0L) {
            oldDate = itemCreateAt
            oldType = typeText
            oldSuggestion = itemSuggestion
            oldReply = replyText
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 4 falls inside both masks 5 and 6, so one invalidation refreshes every view.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            setPosition(variable as Int?)
        } else if (1 == variableId) {
            setItem(variable as Suggestion?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * This runs after all property initializers, so dirtyFlags already holds -1 when invalidateAll
     * overwrites it, and each view's tag is cleared once the view is captured.
     */
    init {
        (bindings[0] as CardView).tag = null
        positionView = bindings[1] as TextView
        positionView.tag = null
        ipView = bindings[2] as TextView
        ipView.tag = null
        dateView = bindings[3] as TextView
        dateView.tag = null
        typeView = bindings[4] as TextView
        typeView.tag = null
        suggestionView = bindings[5] as TextView
        suggestionView.tag = null
        replyView = bindings[6] as TextView
        replyView.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
