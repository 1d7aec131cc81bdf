/*
 * Hands a sub-type list response to BaseRespondHelper.parser with a TvPlayDetailMoreListener bound
 * to this view model.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay

internal fun TvPlayDetailViewModel.parseSubTypes(respond: BaseRespond<List<TvPlay>?>) {
    BaseRespondHelper.parser(respond, TvPlayDetailMoreListener(this))
}
