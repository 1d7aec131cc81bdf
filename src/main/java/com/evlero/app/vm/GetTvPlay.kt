/*
 * Loads the play's details. Fetch errors go to onTvPlayError, and exceptions thrown while parsing
 * in onEach reach the later catch.
 */
package com.evlero.app.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.getTvPlay() {
    tvPlayFlow()
        .catch { onTvPlayError() }
        .onEach { getTvPlayParse(it) }
        .catch { getTvPlayCatchAll(it) }
        .collect()
}
