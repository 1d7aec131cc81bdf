package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class TvPlayDetailMoreListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        viewModel.subTypeList.value = list
        // subTypePage is incremented only after the list has been published.
        viewModel.subTypePage++
    }

    override fun onEmpty() {
        super.onEmpty()
        // With subTypePage at 1, subTypeEmpty is emitted; any other value shows the no-more toast
        // instead.
        if (viewModel.subTypePage == 1) {
            viewModel.subTypeEmpty.value = Any()
        } else {
            viewModel.showToast("暂无更多！")
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        if (viewModel.subTypePage == 1) {
            viewModel.subTypeEmpty.value = Any()
        } else {
            viewModel.showToast("暂无更多！")
        }
    }
}
