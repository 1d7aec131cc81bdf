/*
 * Handles the splash update check for SplashViewModel: a successful response is posted to apkInfo,
 * and an empty or failed response posts checkFailed.
 */
package com.evlero.app.vm

import com.evlero.app.beans.ApkInfo
import com.evlero.app.beans.BaseRespondHelper

class SplashUpdateListener(@JvmField val viewModel: SplashViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        // A payload that is not an ApkInfo throws ClassCastException here.
        val apkInfo = o as ApkInfo
        super.onSuccess(apkInfo)
        // Only success publishes apkInfo; empty and failed responses only emit checkFailed.
        viewModel.apkInfo.postValue(apkInfo)
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.checkFailed.postValue(Any())
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.checkFailed.postValue(Any())
    }
}
