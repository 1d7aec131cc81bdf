/*
 * Fetches app package details on a coroutine, passes the reply to a response parser with a
 * listener bound to this view model, and flags a failed request through checkFailed.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.ApkInfo
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val apkInfo = MutableLiveData<ApkInfo>()

    /**
     * Only ever set to false, when the request throws, so observers react to the emission itself.
     */
    val checkFailed: MutableLiveData<Any> = MutableLiveData()

    fun queryNewApk() {
        // viewModelScope cancels the pending request once the view model is cleared.
        viewModelScope.launch {
            flow {
                emit(NetApi.apkInfo())
            }.catch {
                // Catches only failures of the network call; exceptions thrown while parsing reach
                // the later empty catch and leave checkFailed unchanged.
                checkFailed.value = false
            }.onEach { result ->
                BaseRespondHelper.parser(result, SplashUpdateListener(this@SplashViewModel))
            }.catch {
            }.collect()
        }
    }

}
