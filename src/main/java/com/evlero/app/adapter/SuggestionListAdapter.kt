/*
 * Lists Suggestion items, giving each row binding both the item and a display number, while all
 * drawing is left to the row layout.
 */
package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.Suggestion
import com.evlero.app.databinding.LayoutItemSuggestionListBinding

class SuggestionListAdapter : BaseAdapter<Suggestion, LayoutItemSuggestionListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder<LayoutItemSuggestionListBinding>, item: Suggestion, position: Int) {
        holder.binding.setItem(item)
        // The adapter position is zero-based, so adding one makes the first row show 1, the second
        // 2, and so on.
        holder.binding.setPosition(position + 1)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemSuggestionListBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_suggestion_list,
            parent,
            false
        )
    }

}
