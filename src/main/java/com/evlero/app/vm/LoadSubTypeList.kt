package com.evlero.app.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// 获取二级分类列表
// Launched in viewModelScope, so the info listener and the "more" button can call it directly.
internal fun TvPlayDetailViewModel.loadSubTypeList(subType: String) {
    viewModelScope.launch {
        // catch covers only the request. Errors thrown in parseSubTypes still reach the scope.
        subTypeFlow(subType).catch { onSubTypeError() }
            .onEach { parseSubTypes(it) }
            .onCompletion { onSubTypeCompletion() }
            .collect()
    }
}
