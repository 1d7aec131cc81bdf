package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SmsListListener(@JvmField val viewModel: SMSViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.pageData.postValue(list)
        // currentPage advances only on success, so empty or failed responses leave it at the last
        // loaded page.
        viewModel.currentPage = viewModel.requestPage
        // Fewer items than pageSize marks the last page, e.g. 7 when pageSize is 20.
        if (list.size < viewModel.pageSize) {
            androidx.activity.result.a.o(viewModel.loading)
        } else {
            androidx.activity.result.a.o(viewModel.smsList)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        androidx.activity.result.a.o(viewModel.loading)
        // Only a first-page miss shows the empty state.
        if (viewModel.requestPage == 1) {
            androidx.activity.result.a.o(viewModel.emptyState)
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        androidx.activity.result.a.o(viewModel.loading)
        if (viewModel.requestPage == 1) {
            androidx.activity.result.a.o(viewModel.emptyState)
        }
    }
}
