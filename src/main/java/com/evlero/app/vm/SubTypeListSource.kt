/*
 * Emits one NetApi.subTypeList response for the current subTypePage, as a cold flow.
 */
package com.evlero.app.vm

import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.flow

internal fun TvPlayDetailViewModel.subTypeFlow(subType: String) = flow {
    emit(NetApi.subTypeList(subType, subTypePage))
}
