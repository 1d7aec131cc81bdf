/*
 * Handles load-more pages for TvPlayListViewModel: the list is posted to moreList, loadedPage
 * takes requestPage, and the item count decides the paging signal.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay

class TvPlayListListener(@JvmField val viewModel: TvPlayListViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<TvPlay>
        super.onSuccess(list)
        viewModel.moreList.postValue(list)
        viewModel.loadedPage = viewModel.requestPage
        // Only exactly 30 items signals more, so 29 or any other count posts noMoreData.
        if (list.size == 30) {
            viewModel.hasMoreData.postValue(Any())
        } else {
            viewModel.noMoreData.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.noMoreData.postValue(Any())
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
    }
}
