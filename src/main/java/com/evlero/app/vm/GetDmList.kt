/*
 * Requests the list for pid through NetApi.getDmList in viewModelScope and passes each response to
 * BaseRespondHelper.parser.
 */
package com.evlero.app.vm

import androidx.lifecycle.viewModelScope
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 *  查询弹幕数据
 */
fun TvPlayDetailViewModel.getDmList(pid: Int) {
    viewModelScope.launch {
        flow {
            emit(NetApi.getDmList(pid))
        }.catch {
        }.onEach {
            // Reached only if the request returned; request errors stop at the catch above, but
            // errors thrown here are not caught by it.
            BaseRespondHelper.parser(it, TvPlayDanMuLoadListener(this@getDmList))
        }.onCompletion {
        }.collect()
    }
}
