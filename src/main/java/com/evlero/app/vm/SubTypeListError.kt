package com.evlero.app.vm


/**
 * Only playId 1 reacts; other ids ignore sub-type load failures.
 */
internal fun TvPlayDetailViewModel.onSubTypeError() {
    if (playId == 1) {
        titleData.postValue(Any())
    }
}
