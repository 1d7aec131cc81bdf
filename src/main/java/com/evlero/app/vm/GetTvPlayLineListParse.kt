/*
 * Passes the line-list response to BaseRespondHelper.parser with a TvPlayLineListener bound to
 * this view model.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayLine

internal suspend fun TvPlayDetailViewModel.getTvPlayLineListParse(it: BaseRespond<List<TvPlayLine>?>) {
    BaseRespondHelper.parser(it, TvPlayLineListener(this))
}
