/*
 * Sends an episode's optimize url to the server with its id, name, lid and url (a null url is sent
 * as empty) and emits the response.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseRespond<TvPlayUrl?>>.emitOptimizeUrl(
    detail: TvPlayUrlDetail,
    optimizeUrl: String
) {
    emit(NetApi.updateTvPlayUrl(detail.id, detail.name, detail.lid, detail.url ?: "", optimizeUrl))
}
