package com.evlero.app.vm

import androidx.activity.result.a

/**
 * Only playId 1 reacts; other ids ignore sub-type load failures.
 */
internal fun TvPlayDetailViewModel.onSubTypeError() {
    if (playId == 1) {
        a.o(titleData)
    }
}
