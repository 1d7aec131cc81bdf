/*
 * Holds the filters and paging state for a TV play list and runs refresh and load-more requests as
 * one-shot flows in viewModelScope. Each call stores the wanted page in requestPage, shows a
 * loading message, and queries NetApi with type, country, year and that page. It then hands the
 * response to a refresh or load-more listener. The refreshing or loadingMore event is posted and
 * hideLoading is called afterwards, whether the request succeeds or fails.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TvPlayListViewModel : BaseViewModel() {
    val refreshing = MutableLiveData<Any>()
    val loadingMore = MutableLiveData<Any>()
    val emptyState = MutableLiveData<Any>()
    val hasMoreData = MutableLiveData<Any>()
    val noMoreData = MutableLiveData<Any>()
    val refreshList = MutableLiveData<List<TvPlay>>()
    val moreList = MutableLiveData<List<TvPlay>>()

    /**
     * loadMore asks for the page after this one, e.g. loadedPage 3 gives requestPage 4; refresh
     * resets only requestPage to 1.
     */
    var loadedPage = 1
    var requestPage = 1
    var type = 0
    var keyword: String? = ""
    var country = "全部"
    var year = "全部"

    fun refresh() {
        showLoading("刷新中...")
        requestPage = 1
        
        viewModelScope.launch {
            flow {
                emit(NetApi.queryTvPlayList(type, country, year, requestPage))
            }.catch {
                // Only a failed refresh also posts noMoreData.
                refreshing.postValue(Any())
                noMoreData.postValue(Any())
                hideLoading()
            }.onEach {
                BaseRespondHelper.parser(it, TvPlayListRefreshListener(this@TvPlayListViewModel))
            }.onCompletion {
                // onCompletion sits after catch, so it also runs after a caught failure, which
                // posts refreshing and calls hideLoading a second time.
                refreshing.postValue(Any())
                hideLoading()
            }.collect()
        }
    }
    
    fun loadMore() {
        showLoading("加载更多中...")
        requestPage = loadedPage + 1
        
        viewModelScope.launch {
            flow {
                emit(NetApi.queryTvPlayList(type, country, year, requestPage))
            }.catch {
                loadingMore.postValue(Any())
                hideLoading()
            }.onEach {
                BaseRespondHelper.parser(it, TvPlayListListener(this@TvPlayListViewModel))
            }.onCompletion {
                loadingMore.postValue(Any())
                hideLoading()
            }.collect()
        }
    }
}
