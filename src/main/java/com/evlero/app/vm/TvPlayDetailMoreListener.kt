package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class TvPlayDetailMoreListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.loadingState.value = list
        // playId is incremented only after the list has been published.
        viewModel.playId++
    }

    override fun onEmpty() {
        super.onEmpty()
        // With playId at 1, titleData is emitted; any other value shows the no-more toast instead.
        if (viewModel.playId == 1) {
            viewModel.titleData.value = Any()
        } else {
            viewModel.showToast("暂无更多！")
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        if (viewModel.playId == 1) {
            viewModel.titleData.value = Any()
        } else {
            viewModel.showToast("暂无更多！")
        }
    }
}
