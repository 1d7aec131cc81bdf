/*
 * On a successful response, records optimizeUrl on the given TvPlayUrlDetail. The cast requires
 * the payload to be a TvPlayUrl, and empty or failed responses leave detail untouched.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail

class TvPlayUrlOptimizeListener constructor(@JvmField val detail: TvPlayUrlDetail, @JvmField val optimizeUrl: String) :
    BaseRespondHelper.SimpleListener<Any?>() {

    override fun onSuccess(o: Any?) {
        val tvPlayUrl = o as TvPlayUrl
        super.onSuccess(tvPlayUrl)
        detail.optimizeUrl = optimizeUrl
    }
}
