/*
 * Sends a feedback entry of the given type through NetApi.addSuggestion inside a coroutine flow,
 * keeping a loading indicator up until the flow finishes and handing the response to
 * BaseRespondHelper.parser with a SuggestionUploadListener.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SuggestionViewModel : BaseViewModel() {

    val resultLiveData = MutableLiveData<Any>()

    /**
     * 记录最后一次提交的意见，防止重复提交
     */
    var lastSuggestion: String? = null

    fun addSuggestion(type: String, suggestion: String?) {
        // A null suggestion returns silently, with no toast and no loading shown.
        if (suggestion == null) {
            return
        }
        // Text equal to lastSuggestion only shows a toast and sends no request.
        if (suggestion == lastSuggestion) {
            showToast("意见已提交，请不要重复提交！")
        } else {
            showLoading("提交中...")
            viewModelScope.launch {
                flow {
                    emit(NetApi.addSuggestion(type, suggestion))
                }.catch {
                    showToast("上传异常！")
                    // On failure hideLoading runs here and again in onCompletion, because catch
                    // lets the flow complete normally.
                    hideLoading()
                }.onEach {
                    BaseRespondHelper.parser(it, SuggestionUploadListener(this@SuggestionViewModel, suggestion))
                }.onCompletion {
                    hideLoading()
                }.collect()
            }
        }
    }

}
