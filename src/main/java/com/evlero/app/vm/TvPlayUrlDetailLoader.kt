/*
 * Collects the play-url detail flow for one episode, sending errors, each emitted detail and the
 * completion to the view model's handlers.
 */
package com.evlero.app.vm

import com.evlero.app.beans.TvPlayUrl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.loadTvPlayUrlDetail(tvPlayUrl: TvPlayUrl) {
    // catch sits before onEach, so it sees only upstream failures; onCompletion runs last either
    // way.
    getTvPlayUrlDetailRespond(tvPlayUrl)
        .catch { getTvPlayUrlDetailError(it) }
        .onEach { getTvPlayUrlDetailCollect(it) }
        .onCompletion { onTvPlayUrlDetailCompletion(it) }
        .collect()
}
