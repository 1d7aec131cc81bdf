/*
 * Passes the play-detail response to BaseRespondHelper.parser with a TvPlayDetailInfoListener
 * bound to this view model.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay

internal suspend fun TvPlayDetailViewModel.getTvPlayParse(it: BaseRespond<TvPlay?>) {
    BaseRespondHelper.parser(it, TvPlayDetailInfoListener(this))
}
