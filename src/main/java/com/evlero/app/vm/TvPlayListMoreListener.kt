package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class TvPlayListMoreListener(@JvmField val viewModel: TvPlayListViewModel) : BaseRespondHelper.SimpleListener() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.toast.postValue(list)
        viewModel.loadedPage = viewModel.requestPage
        // Same rule as the first-page listener: only exactly 30 items signals more.
        if (list.size == 30) {
            androidx.activity.result.a.o(viewModel.errorMessage)
        } else {
            androidx.activity.result.a.o(viewModel.emptyState)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        // Empty and failed appends both emit tvPlayList.
        androidx.activity.result.a.o(viewModel.tvPlayList)
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        androidx.activity.result.a.o(viewModel.tvPlayList)
    }
}
