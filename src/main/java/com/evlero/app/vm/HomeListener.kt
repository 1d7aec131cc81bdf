/*
 * Handles the home-page response for HomeViewModel. A response with items is cached as JSON in
 * shared preferences and then pushed to the view model. A failure, an empty response or a response
 * without items all end in HomeViewModel.showLoadError. Whether the items go straight into
 * listData or through addHistorySection depends on whether the history table holds any records.
 */
package com.evlero.app.vm

import android.content.Context
import com.google.gson.Gson
import com.evlero.app.base.App
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.HomeInfo
import com.evlero.app.model.local.YJDataBase

class HomeListener(private val viewModel: HomeViewModel) : BaseRespondHelper.SimpleListener<Any?>() {

    override fun onSuccess(data: Any?) {
        // The cast throws ClassCastException if the parser hands over anything other than a
        // HomeInfo.
        val info = data as HomeInfo
        super.onSuccess(info)
        val items = info.items
        if (items.isNullOrEmpty()) {
            HomeViewModel.showLoadError(viewModel)
        } else {
            val context: Context = App.instance!!
            // Cache the home data for offline display
            try {
                context.getSharedPreferences("yjk", Context.MODE_PRIVATE).edit()
                    .putString("home_info", Gson().toJson(info))
                    .commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            val recordList = YJDataBase.instance.historyDao().findAll()
            if (recordList.isNullOrEmpty()) {
                viewModel.listData.value = items
            } else {
                viewModel.addHistorySection(info.items)
            }
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        HomeViewModel.showLoadError(viewModel)
    }

    override fun onEmpty() {
        super.onEmpty()
        HomeViewModel.showLoadError(viewModel)
    }
}
