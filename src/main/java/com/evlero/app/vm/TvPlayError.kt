package com.evlero.app.vm


/**
 * Unlike onSubTypeError, this runs for every failure, whatever the subTypePage.
 */
internal fun TvPlayDetailViewModel.onTvPlayError() {
    tvPlayError.postValue(Any())
}
