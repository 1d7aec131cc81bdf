/*
 * Fetches play URL details by tvPlayUrl.id as a cold flow that emits the data or null.
 */
package com.evlero.app.vm

import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.flow

internal suspend fun TvPlayDetailViewModel.getTvPlayUrlDetailRespond(
    tvPlayUrl: TvPlayUrl,
) = flow<TvPlayUrlDetail?> {
    val result = NetApi.getTvPlayUrl(tvPlayUrl.id)
    // A non-200 code and missing data both emit null, and getTvPlayUrlDetailCollect reports null
    // as a detail error.
    if (result.code == 200 && result.data != null) {
        emit(result.data)
    } else {
        emit(null)
    }
}
