/*
 * Handles the refreshList request for SuggestionListViewModel: results go to refreshList rather
 * than moreList and currentPage is set from requestPage. Paging follows the same 20-item rule as
 * the load-more listener.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SuggestionPageListener(@JvmField val viewModel: SuggestionListViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.refreshList.postValue(list)
        viewModel.currentPage = viewModel.requestPage
        // For example, 20 items posts hasMoreData, while any count from 0 to 19 posts noMoreData.
        if (list.size < 20) {
            viewModel.noMoreData.postValue(Any())
        } else {
            viewModel.hasMoreData.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.noMoreData.postValue(Any())
        // emptyState fires only when the first page is empty or fails; later pages keep the
        // items already shown.
        if (viewModel.requestPage == 1) {
            viewModel.emptyState.postValue(Any())
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.noMoreData.postValue(Any())
        if (viewModel.requestPage == 1) {
            viewModel.emptyState.postValue(Any())
        }
    }
}
