package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SearchPageListener(@JvmField val viewModel: SearchViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.moreResults.postValue(list)
        viewModel.currentPage = viewModel.page
        if (list.size < 20) {
            viewModel.loading.postValue(Any())
        } else {
            // keyword is taken from queryField only on a full page, and get() must be non-null
            // here or the !! throws.
            viewModel.keyword = viewModel.queryField.get()!!.trim()
            viewModel.searchResults.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.loading.postValue(Any())
        // Only an empty or failed first page emits searchDone.
        if (viewModel.page == 1) {
            viewModel.searchDone.postValue(Any())
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.loading.postValue(Any())
        if (viewModel.page == 1) {
            viewModel.searchDone.postValue(Any())
        }
    }
}
