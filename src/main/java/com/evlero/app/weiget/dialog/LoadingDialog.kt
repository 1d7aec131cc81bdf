/*
 * Shows a loading dialog with no background or dim; the message is kept in msg and copied into
 * tv_msg whenever the view exists.
 */
package com.evlero.app.weiget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.evlero.app.R

class LoadingDialog(context: Context) : AlertDialog(context) {

    private var tv_msg: TextView? = null
    private var msg = "加载中..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_loading)
        tv_msg = findViewById(R.id.tv_msg)
        tv_msg!!.setText(msg)
    }

    fun show(msg: String) {
        this.msg = msg
        // Before the first show() the layout isn't inflated and tv_msg is null, so this is skipped
        // and onCreate applies the stored msg instead.
        tv_msg?.setText(msg)
        setCanceledOnTouchOutside(false)
        show()
        try {
            // Window settings come after show(), once the window is set up; any failure here is
            // only logged.
            window!!.setBackgroundDrawable(null)
            window!!.navigationBarColor = Color.TRANSPARENT
            val params = window!!.attributes
            params.dimAmount = 0f
            window!!.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
