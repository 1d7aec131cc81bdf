package com.evlero.app.vm

import android.text.TextUtils
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay

class TvPlayDetailInfoListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val play = o as TvPlay
        super.onSuccess(play)
        // tvPlay is stored before tvPlayLoaded fires, so observers already see the new play.
        viewModel.tvPlay = play
        viewModel.tvPlayLoaded.value = Any()
        // A null or empty subType emits subTypeEmpty; otherwise the !! below relies on this check.
        if (TextUtils.isEmpty(play.subType)) {
            viewModel.subTypeEmpty.value = Any()
        } else {
            viewModel.loadSubTypeList(play.subType!!)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.tvPlayError.value = Any()
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.tvPlayError.value = Any()
    }
}
