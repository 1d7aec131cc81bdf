/*
 * Handles sending one danmu for TvPlayDetailViewModel: the returned TvPlayDm is set on sentDm and
 * a success toast is shown, while empty or failed responses show a failure toast.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayDm

class TvPlayDanMuSendListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val tvPlayDm = o as TvPlayDm
        super.onSuccess(tvPlayDm)
        viewModel.sentDm.value = tvPlayDm
        viewModel.showToast("发送成功！")
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.showToast("发送失败！")
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.showToast("发送失败！")
    }
}
