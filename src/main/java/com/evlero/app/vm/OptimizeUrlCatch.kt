package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.TvPlayUrl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so after a failure the flow completes without a value.
 */
internal suspend fun optimizeUrlCatch(collector: FlowCollector<BaseRespond<TvPlayUrl?>>, e: Throwable){
    // Errors of the optimize request are ignored.
}
