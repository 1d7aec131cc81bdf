/*
 * Drives a paged suggestion list. Each request runs the network call inside a flow on
 * viewModelScope and hands the response to a listener built with this view model, and state is
 * published through the LiveData fields. refresh always asks for page 1, while loadMore asks for
 * the page after currentPage. Both show a loading message first, and their completion step clears
 * the matching flag and hides loading after success or failure.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.Suggestion
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SuggestionListViewModel : BaseViewModel() {
    val refreshing = MutableLiveData<Boolean>()
    val loadingMore = MutableLiveData<Boolean>()
    val hasMoreData = MutableLiveData<Any>()

    val noMoreData = MutableLiveData<Any>()
    val refreshList = MutableLiveData<Any>()
    val moreList = MutableLiveData<Any>()
    val emptyState = MutableLiveData<Any>()

    var currentPage = 1
    var requestPage = 1

    /**
     * requestPage is set before the launch, so with currentPage 3 the request is for page 4.
     */
    fun loadMore() {
        showLoading("加载更多中...")
        requestPage = currentPage + 1
        viewModelScope.launch {
            flow {
                emit(NetApi.getSuggestionList(requestPage))
            }.catch {
                hideLoading()
                showToast("加载异常！")
                noMoreData.value = false
                loadingMore.value = false
            }.onEach {
                BaseRespondHelper.parser(it, SuggestionListListener(this@SuggestionListViewModel))
            }.onCompletion {
                loadingMore.value = false
                hideLoading()
            }.collect()
        }
    }

    fun refresh() {
        showLoading("刷新中...")
        // Refresh restarts from page 1 whatever currentPage holds.
        requestPage = 1
        viewModelScope.launch {
            flow {
                emit(NetApi.getSuggestionList(requestPage))
            }.catch {
                noMoreData.value = false
                emptyState.value = false
                refreshing.value = false
                hideLoading()
                showToast("刷新异常！")
            }.onEach {
                BaseRespondHelper.parser(it, SuggestionPageListener(this@SuggestionListViewModel))
            }.onCompletion {
                refreshing.value = false
                hideLoading()
            }.collect()
        }
    }
}
