package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SuggestionListListener(@JvmField val viewModel: SuggestionListViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.error.postValue(list)
        // currentPage advances only on success; empty or failed responses leave it unchanged.
        viewModel.currentPage = viewModel.requestPage
        // A page under 20 items, e.g. 19, counts as the last one.
        if (list.size < 20) {
            androidx.activity.result.a.o(viewModel.loading)
        } else {
            androidx.activity.result.a.o(viewModel.suggestions)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        androidx.activity.result.a.o(viewModel.loading)
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        androidx.activity.result.a.o(viewModel.loading)
    }
}
