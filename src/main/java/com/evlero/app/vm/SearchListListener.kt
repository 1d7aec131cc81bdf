/*
 * Handles a search load-more response for SearchViewModel: the page is posted to moreList,
 * currentPage takes page, and the page size picks hasMoreData or noMoreData.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SearchListListener(@JvmField val viewModel: SearchViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.moreList.postValue(list)
        viewModel.currentPage = viewModel.page
        // A full page is 20 items, so 12 items posts noMoreData while 20 posts hasMoreData.
        if (list.size < 20) {
            viewModel.noMoreData.postValue(Any())
        } else {
            viewModel.hasMoreData.postValue(Any())
        }
    }

    /**
     * Empty and failed load-more responses only end paging.
     */
    override fun onEmpty() {
        super.onEmpty()
        viewModel.noMoreData.postValue(Any())
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.noMoreData.postValue(Any())
    }
}
