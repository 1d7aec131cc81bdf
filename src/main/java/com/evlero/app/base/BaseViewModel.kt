/*
 * Holds the toast and loading LiveData that BaseActivity and BaseFragment observe. postValue makes
 * each method callable from any thread; several posts before the main thread runs deliver only the
 * last value.
 */
package com.evlero.app.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.startup.UiState

abstract class BaseViewModel : ViewModel() {

    val toastData: MutableLiveData<String> = MutableLiveData()
    val loadingData: MutableLiveData<UiState> = MutableLiveData()

    fun hideLoading() {
        loadingData.postValue(UiState(false, null))
    }

    fun showLoading(title: String?) {
        // A null or empty title falls back to the default loading text.
        if (TextUtils.isEmpty(title)){
            loadingData.postValue(UiState(true, "加载中..."))
        } else {
            loadingData.postValue(UiState(true, title))
        }
    }

    fun showToast(msg: String?) {
        if (msg == null) {
            return
        }
        toastData.postValue(msg)
    }
}
