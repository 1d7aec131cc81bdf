package com.evlero.app.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.getTvPlay() {
    getTvPlayRespond()
        .catch { getTvPlayError(it) }
        .onEach { getTvPlayParse(it) }
        .catch { getTvPlayCatchAll(it) }
        .collect()
}
