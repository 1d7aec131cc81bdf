package com.evlero.app.vm


/**
 * Only subTypePage 1 reacts; other pages ignore sub-type load failures.
 */
internal fun TvPlayDetailViewModel.onSubTypeError() {
    if (subTypePage == 1) {
        subTypeEmpty.postValue(Any())
    }
}
