/*
 * Handles a suggestion upload for SuggestionViewModel. On success the submitted path is stored as
 * lastSuggestion and resultLiveData fires; otherwise a fixed failure toast is shown.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SuggestionUploadListener(@JvmField val viewModel: SuggestionViewModel, @JvmField val path: String) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val uploaded = o as Boolean
        super.onSuccess(uploaded)
        viewModel.lastSuggestion = path
        viewModel.resultLiveData.postValue(Any())
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.showToast("上传失败！")
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.showToast("上传失败！")
    }
}
