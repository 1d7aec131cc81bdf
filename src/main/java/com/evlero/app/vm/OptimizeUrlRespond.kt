/*
 * Passes a response from the optimize-URL request to BaseRespondHelper.parser, with a
 * TvPlayUrlOptimizeListener built from the same detail and URL.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail

internal suspend fun optimizeUrlRespond(respond: BaseRespond<TvPlayUrl?>, tvPlayUrlDetail: TvPlayUrlDetail, optimizeUrl: String){

    BaseRespondHelper.parser(respond, TvPlayUrlOptimizeListener(tvPlayUrlDetail, optimizeUrl));
}
