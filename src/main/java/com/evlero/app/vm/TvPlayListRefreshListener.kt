package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay

class TvPlayListRefreshListener(@JvmField val viewModel: TvPlayListViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<TvPlay>
        super.onSuccess(list)
        viewModel.refreshList.postValue(list)
        viewModel.loadedPage = viewModel.requestPage
        // Same rule as the load-more listener: only exactly 30 items signals more.
        if (list.size == 30) {
            viewModel.hasMoreData.postValue(Any())
        } else {
            viewModel.noMoreData.postValue(Any())
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        // An empty or failed refresh clears the list through emptyState.
        viewModel.emptyState.postValue(Any())
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.emptyState.postValue(Any())
    }
}
