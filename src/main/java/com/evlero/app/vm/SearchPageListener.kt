/*
 * Handles the first search page for SearchViewModel: results go to resultList and a paging signal
 * follows. An empty or failed first page also posts noResult.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SearchPageListener(@JvmField val viewModel: SearchViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.resultList.postValue(list)
        // currentPage only advances on success, so a failed request leaves the last loaded page in
        // place.
        viewModel.currentPage = viewModel.page
        if (list.size < 20) {
            viewModel.noMoreData.postValue(Any())
        } else {
            // keyword is refreshed from the trimmed queryField text only when a full 20-item page
            // arrives, and the !! relies on the field being set.
            viewModel.keyword = viewModel.queryField.get()!!.trim()
            viewModel.hasMoreData.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.noMoreData.postValue(Any())
        // Only an empty or failed first page emits noResult.
        if (viewModel.page == 1) {
            viewModel.noResult.postValue(Any())
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.noMoreData.postValue(Any())
        if (viewModel.page == 1) {
            viewModel.noResult.postValue(Any())
        }
    }
}
