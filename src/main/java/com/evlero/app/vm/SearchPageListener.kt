package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SearchPageListener(@JvmField val viewModel: SearchViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.moreResults.postValue(list)
        viewModel.currentPage = viewModel.page
        if (list.size < 20) {
            androidx.activity.result.a.o(viewModel.loading)
        } else {
            // keyword is taken from queryField only on a full page, and get() must be non-null
            // here or the !! throws.
            viewModel.keyword = viewModel.queryField.get()!!
            androidx.activity.result.a.o(viewModel.searchResults)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        androidx.activity.result.a.o(viewModel.loading)
        // Only an empty or failed first page emits searchDone.
        if (viewModel.page == 1) {
            androidx.activity.result.a.o(viewModel.searchDone)
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        androidx.activity.result.a.o(viewModel.loading)
        if (viewModel.page == 1) {
            androidx.activity.result.a.o(viewModel.searchDone)
        }
    }
}
