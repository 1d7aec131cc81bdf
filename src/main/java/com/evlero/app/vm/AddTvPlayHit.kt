/*
 * Sends one play-hit request for tid and pid on viewModelScope, so the request is cancelled once
 * the view model is cleared.
 */
package com.evlero.app.vm

import androidx.lifecycle.viewModelScope
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 *  添加视频播放 点击次数 计数
 */
fun TvPlayDetailViewModel.addTvPlayHit(tid: Int, pid: Int) {
    viewModelScope.launch {
        flow {
            // The reply is not used, and the empty catch discards any error thrown by the request.
            emit(NetApi.addTvPlayHit(tid, pid))
        }.catch {
        }.onEach {
        }.onCompletion {
        }.collect()
    }
}
