/*
 * Builds a cold flow that queries the lines for tvId on each collection and emits the response.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.flow

internal suspend fun TvPlayDetailViewModel.getTvPlayLineListRespond() =
    flow<BaseRespond<List<TvPlayLine>?>> { emit(NetApi.queryLineByTid(tvId)) }
