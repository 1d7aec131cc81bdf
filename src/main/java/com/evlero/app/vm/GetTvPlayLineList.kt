/*
 * Fetches and parses the line list. Request failures go to getTvPlayLineListError, and exceptions
 * thrown while parsing reach the trailing catch-all.
 */
package com.evlero.app.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.getTvPlayLineList() {
    getTvPlayLineListRespond()
        .catch { getTvPlayLineListError(it) }
        .onEach { getTvPlayLineListParse(it) }
        .catch { getTvPlayLineListCatchAll(it) }
        .collect()
}
