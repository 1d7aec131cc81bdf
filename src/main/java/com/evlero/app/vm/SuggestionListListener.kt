/*
 * Handles load-more pages for SuggestionListViewModel: each page is posted to moreList,
 * currentPage takes requestPage, and a 20-item threshold picks hasMoreData or noMoreData.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SuggestionListListener(@JvmField val viewModel: SuggestionListViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.moreList.postValue(list)
        viewModel.currentPage = viewModel.requestPage
        if (list.size < 20) {
            viewModel.noMoreData.postValue(Any())
        } else {
            viewModel.hasMoreData.postValue(Any())
        }
    }

    /**
     * Empty and failed load-more responses only end paging, and no emptyState is posted here.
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
