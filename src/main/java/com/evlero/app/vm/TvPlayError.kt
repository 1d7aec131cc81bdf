package com.evlero.app.vm


/**
 * Unlike onSubTypeError, this runs for every failure, whatever the playId.
 */
internal fun TvPlayDetailViewModel.onTvPlayError() {
    dmData.postValue(Any())
}
