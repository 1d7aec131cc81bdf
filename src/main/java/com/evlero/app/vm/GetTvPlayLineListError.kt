/*
 * Posts a new Any() to signal a line-list failure, then hides loading.
 */
package com.evlero.app.vm

internal suspend fun TvPlayDetailViewModel.getTvPlayLineListError(it: Throwable) {
    // 请求出错时发出通知并隐藏加载
    lineListError.value = Any()
    hideLoading()
}
