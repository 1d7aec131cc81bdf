package com.evlero.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.Suggestion
import com.evlero.app.databinding.LayoutItemSuggestionListBinding

class SuggestionListAdapter : BaseAdapter<Suggestion, LayoutItemSuggestionListBinding>() {

    override fun bindDataToView(holder: BaseViewHolder, data: Any?, position: Int) {
        // A null suggestion passes this cast and is handed to the binding as is.
        val item = data as Suggestion?
        holder.binding.item = item
        // Adapter positions start at zero, so the binding gets a one-based rank. The first row
        // shows 1 and the tenth shows 10.
        holder.binding.position = position + 1
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_suggestion_list,
            parent,
            false
        ) as LayoutItemSuggestionListBinding
    }

}
