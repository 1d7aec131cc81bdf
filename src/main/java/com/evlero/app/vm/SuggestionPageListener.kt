package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SuggestionPageListener(@JvmField val viewModel: SuggestionListViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.empty.postValue(list)
        viewModel.currentPage = viewModel.requestPage
        // Fewer than 20 items marks the last page.
        if (list.size < 20) {
            androidx.activity.result.a.o(viewModel.loading)
        } else {
            androidx.activity.result.a.o(viewModel.suggestions)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        androidx.activity.result.a.o(viewModel.loading)
        // refreshError fires only when the first page is empty or fails; later pages keep the
        // items already shown.
        if (viewModel.requestPage == 1) {
            androidx.activity.result.a.o(viewModel.refreshError)
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        androidx.activity.result.a.o(viewModel.loading)
        if (viewModel.requestPage == 1) {
            androidx.activity.result.a.o(viewModel.refreshError)
        }
    }
}
