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
    val tvPlayList = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<Any>()
    val emptyState = MutableLiveData<Any>()
    val toast = MutableLiveData<List<TvPlay>>()
    val hasMore = MutableLiveData<List<TvPlay>>()

    var loadedPage = 1
    var requestPage = 1
    var pageSize = 0
    var keyword: String? = ""
    var category = "全部"
    var region = "全部"

    fun refresh() {
        showLoading("刷新中...")
        // Only requestPage is reset here; loadedPage keeps its value while the first page is
        // fetched.
        requestPage = 1
        
        viewModelScope.launch {
            flow {
                emit(NetApi.queryTvPlayList(pageSize, category, region, requestPage))
            }.catch {
                // Only a failed refresh also posts emptyState.
                refreshing.postValue(Any())
                emptyState.postValue(Any())
                hideLoading()
            }.onEach {
                BaseRespondHelper.parser(it, TvPlayListMoreListener(this@TvPlayListViewModel))
            }.onCompletion {
                // onCompletion sits after catch, so it runs on failure too, and refreshing and
                // hideLoading are handled a second time.
                refreshing.postValue(Any())
                hideLoading()
            }.collect()
        }
    }
    
    fun loadMore() {
        showLoading("加载更多中...")
        // Asks for the page after loadedPage, e.g. loadedPage 3 gives requestPage 4. loadedPage is
        // not advanced here, so a failed call retries the same page.
        requestPage = loadedPage + 1
        
        viewModelScope.launch {
            flow {
                emit(NetApi.queryTvPlayList(pageSize, category, region, requestPage))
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
