/*
 * Turns an SMS page response into LiveData events for SMSViewModel. Each successful page is posted
 * to moreList, requestPage becomes currentPage, and hasMoreData or noMoreData is posted depending
 * on the row count. Failure and empty responses post only noMoreData and leave currentPage
 * unchanged.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper

class SmsListener(private val smsViewModel: SMSViewModel) : BaseRespondHelper.SimpleListener<Any?>() {

    override fun onSuccess(data: Any?) {
        val smsList = data as List<*>
        super.onSuccess(smsList)
        
        smsViewModel.moreList.postValue(smsList)

        smsViewModel.currentPage = smsViewModel.requestPage
        // A short page counts as the last one, e.g. pageSize 20 with 12 rows takes the noMoreData
        // branch.
        if (smsList.size < smsViewModel.pageSize) {
            smsViewModel.noMoreData.postValue(Any())
        } else {
            smsViewModel.hasMoreData.postValue(Any())
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        smsViewModel.noMoreData.postValue(Any())
    }

    override fun onEmpty() {
        super.onEmpty()
        smsViewModel.noMoreData.postValue(Any())
    }
}
