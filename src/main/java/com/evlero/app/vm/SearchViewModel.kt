/*
 * Runs keyword searches and load-more requests, each as a one-shot flow in viewModelScope that
 * calls NetApi.search and passes the response to BaseRespondHelper.parser with a listener holding
 * this view model. search takes the bound query and starts at page one, while loadMore reuses
 * keyword and asks for currentPage + 1. Outcomes reach the view as LiveData signals.
 */
package com.evlero.app.vm

import androidx.databinding.ObservableField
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

class SearchViewModel : BaseViewModel() {

    var page = 1
    /**
     * loadMore derives the next page from this: with currentPage 2, it requests page 3. This class
     * never writes it.
     */
    var currentPage = 1
    var keyword = ""

    @JvmField
    val queryField =  ObservableField<String>()

    /**
     * Each event posts a fresh Any(), so observers react to the signal itself rather than to a
     * value.
     */
    val hasMoreData = MutableLiveData<Any>()
    val moreList = MutableLiveData<Any>()

    //加载更多事件
    val loadMoreDone = MutableLiveData<Any>()
    val noMoreData = MutableLiveData<Any>()

    //检索事件
    val noResult = MutableLiveData<Any>()
    val resultList = MutableLiveData<Any>()

    fun search() {
        // A null or empty query stops here with a toast, and no request is sent.
        if (queryField.get() == null || queryField.get()!!.isEmpty()) {
            showToast("输入关键词")
            return
        }
        showLoading("搜索中...")
        page = 1
        viewModelScope.launch {
            val flow = flow {
                emit(NetApi.search(queryField.get()!!.trim(), page))
            }
            // Errors from the request or the parser land here, and both the no-more and the
            // no-result signals are posted.
            flow.catch {
                hideLoading()
                showToast("搜索异常！")
                noMoreData.postValue(Any())
                noResult.postValue(Any())
            }.onEach {
                BaseRespondHelper.parser(
                    data = it,
                    listener = SearchPageListener(this@SearchViewModel)
                )
            }.onCompletion {
                hideLoading()
            }.collect()
        }
    }

    fun loadMore() {
        if (keyword.isEmpty()) {
            showToast("输入关键词")
            loadMoreDone.postValue(Any())
            return
        }
        showLoading("加载更多中...")
        page = currentPage + 1
        viewModelScope.launch {
            val flow = flow {
                emit(NetApi.search(keyword, page))
            }
            flow.catch {
                hideLoading()
                showToast("搜索异常！")
                noMoreData.postValue(Any())
                loadMoreDone.postValue(Any())
            }.onEach {
                BaseRespondHelper.parser(
                    data = it,
                    listener = SearchListListener(this@SearchViewModel)
                )
            }.onCompletion {
                // This is posted on every completion, so the view can end its load-more indicator.
                loadMoreDone.postValue(Any())
                hideLoading()
            }.collect()
        }
    }
}
