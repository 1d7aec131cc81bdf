package com.evlero.app.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.evlero.app.beans.TvPlayUrlDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun TvPlayDetailViewModel.getTvPlayUrlDetailCollect(it: TvPlayUrlDetail?) {
    // Null means the request failed or returned no data.
    if (it == null) {
        detailError.value = Any()
        hideLoading()
        return
    }

    // Stored before the URL check, so it is kept even when the URL is empty.
    currentUrlDetail = it

    // True for both null and an empty URL; reported and ended as a failed request.
    if (TextUtils.isEmpty(it.url)) {
        detailError.value = Any()
        hideLoading()
        return
    }

    // Resolves the real video URL on the IO dispatcher. This function returns before that
    // finishes.
    viewModelScope.launch(Dispatchers.IO) {
        getRealVideoUrl(it)
    }
}
