package com.evlero.app.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvPlayDetailViewModel.findWebViewPlayUrl(parseUrl: String, url: String){
    viewModelScope.launch {
        timer?.cancel()
        // Posted before the checks below, so the web parse ends even when no detail update
        // follows.
        webParseEnd.postValue(parseUrl)
        val detail = currentUrlDetail ?: return@launch
        if (detail.url != parseUrl){
            // 当前详情的地址与解析地址不一致时不更新
            return@launch
        }
        TvPlayDetailViewModel.updateDetail(this@findWebViewPlayUrl, detail, arrayOf(url))
        updateOptimizeUrl(detail, url)
    }
}
