/*
 * Emits one NetApi.getTvPlay response for tvId each time it is collected.
 */
package com.evlero.app.vm

import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.flow

internal fun TvPlayDetailViewModel.tvPlayFlow() = flow {
    emit(NetApi.getTvPlay(tvId))
}
