package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.updateOptimizeUrl(tvPlayUrlDetail: TvPlayUrlDetail, optimizeUrl:String){


    // collect() suspends the caller until the flow ends. Because catch sits last, it also swallows
    // failures thrown by onEach.
    flow<BaseRespond<TvPlayUrl?>>{

        emitOptimizeUrl(tvPlayUrlDetail, optimizeUrl)
    }.onEach { optimizeUrlRespond(it, tvPlayUrlDetail, optimizeUrl) }
        .catch {optimizeUrlCatch(this,it)}
        .collect()
}
