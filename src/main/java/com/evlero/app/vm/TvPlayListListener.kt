package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class TvPlayListListener(@JvmField val viewModel: TvPlayListViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.hasMore.postValue(list)
        // loadedPage advances only on success.
        viewModel.loadedPage = viewModel.requestPage
        // Exactly 30 items counts as a full page; any other count, e.g. 29, is treated as the end.
        if (list.size == 30) {
            androidx.activity.result.a.o(viewModel.errorMessage)
        } else {
            androidx.activity.result.a.o(viewModel.emptyState)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        androidx.activity.result.a.o(viewModel.emptyState)
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
    }
}
