package com.evlero.app.vm

import com.evlero.app.beans.TvPlayUrlDetail
import java.util.TimerTask

class PlayUrlRefreshTask(@JvmField val detail: TvPlayUrlDetail, @JvmField val viewModel: TvPlayDetailViewModel) : TimerTask() {
    override fun run() {
        // Only act if the scheduled detail is still the current one
        if (detail == viewModel.currentUrlDetail) {
            if (viewModel.sourceUrls == null) {
                viewModel.detailError.postValue(Any())
            }
            // postValue is used because TimerTask.run executes on the Timer's own thread, not the
            // main thread.
            viewModel.webParseEnd.postValue(detail.url)
        }
    }
}
