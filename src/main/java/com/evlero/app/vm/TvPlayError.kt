package com.evlero.app.vm

import androidx.activity.result.a

/**
 * Unlike onSubTypeError, this runs for every failure, whatever the playId.
 */
internal fun TvPlayDetailViewModel.onTvPlayError() {
    a.o(dmData)
}
