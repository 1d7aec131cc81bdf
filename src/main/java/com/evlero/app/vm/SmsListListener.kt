/*
 * Handles a page of SMS results for SMSViewModel: the list goes to refreshList and currentPage
 * takes requestPage. Empty or failed responses post noMoreData, plus emptyState when requestPage
 * is 1.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SmsListListener(@JvmField val viewModel: SMSViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.refreshList.postValue(list)
        viewModel.currentPage = viewModel.requestPage
        // Compares against the view model's pageSize rather than a fixed count: with pageSize 20,
        // 20 items posts hasMoreData and 19 posts noMoreData.
        if (list.size < viewModel.pageSize) {
            viewModel.noMoreData.postValue(Any())
        } else {
            viewModel.hasMoreData.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.noMoreData.postValue(Any())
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
