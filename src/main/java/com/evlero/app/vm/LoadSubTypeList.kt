package com.evlero.app.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// 获取二级分类列表
internal suspend fun TvPlayDetailViewModel.loadSubTypeList(subType: String) {
    // catch covers only the request. Errors thrown in parseSubTypes still reach the caller.
    subTypeFlow(subType).catch { onSubTypeError() }
        .onEach { parseSubTypes(it) }
        .onCompletion { onSubTypeCompletion() }
        .collect()
}
