/*
 * Drives a paged SMS list: refresh fetches page one and loadMore fetches the page after
 * currentPage, each via NetApi inside viewModelScope. Each response goes to
 * BaseRespondHelper.parser with a listener holding this view model. Progress, empty and
 * end-of-list signals are posted as fresh Any objects on the LiveData fields for the view to
 * observe.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.SMSInfo
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SMSViewModel : BaseViewModel() {

    var currentPage = 1

    var requestPage: Int = 1

    val pageSize = 5

    val refreshing = MutableLiveData<Any>()      // 下拉刷新状态

    val loadingMore = MutableLiveData<Any>()     // 上拉加载更多状态

    val hasMoreData = MutableLiveData<Any>()

    val noMoreData = MutableLiveData<Any>()

    val refreshList = MutableLiveData<Any>()

    val moreList = MutableLiveData<Any>()

    val emptyState= MutableLiveData<Any>()

    /**
     * 加载更多
     */
    fun loadMore() {
        // requestPage holds the page being fetched, so with currentPage 3 this asks for page 4;
        // this class never advances currentPage itself.
        requestPage = currentPage + 1
        viewModelScope.launch {
            flow {
                emit(NetApi.querySmsInfoList(requestPage, pageSize))
            }.catch {
                showToast("加载异常！")
                noMoreData.postValue(Any())
                loadingMore.postValue(Any())
            }.onEach { it ->
                BaseRespondHelper.parser(it, SmsListener(this@SMSViewModel))
            }.onCompletion {
                // onCompletion runs after success and after catch, so the load-more indicator is
                // always released.
                loadingMore.postValue(Any())
            }.collect()
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Refresh always restarts at page 1, fetching pageSize 5 items.
        requestPage = 1
        viewModelScope.launch {
            flow {
                emit(NetApi.querySmsInfoList(requestPage, pageSize))
            }.catch {
                noMoreData.postValue(Any())
                emptyState.postValue(Any())
                refreshing.postValue(Any())
            }.onEach { it ->
                BaseRespondHelper.parser(it, SmsListListener(this@SMSViewModel))
            }.onCompletion {
                refreshing.postValue(Any())
            }.collect()
        }
    }

}
