/*
 * Comment input dialog docked full-width at the bottom of the screen without dimming. show() makes
 * the window focusable, then after a short delay focuses the text field and raises the soft
 * keyboard. Tapping send passes the current text to the listener, and clearContent lets the caller
 * empty the field afterwards.
 */
package com.evlero.app.weiget.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.evlero.app.R

class PostDanMuDialog(context: Context, val onPostDanMuListener: OnPostDanMuListener) :
    AlertDialog(context) {

    private var et_comment: EditText? = null
    private var tv_send: TextView? = null
    /**
     * Main-thread handler, used only to delay the keyboard request in showSoft.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_post_dan_mu)
        et_comment = findViewById(R.id.et_comment)
        tv_send = findViewById(R.id.tv_send)
        tv_send?.setOnClickListener {
            sendComment()
        }
    }

    override fun show() {
        super.show()
        val window = window!!
        window.setBackgroundDrawable(null)
        val params = window.attributes
        params.dimAmount = 0f
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        // allow the dialog to take focus and the soft keyboard
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        showSoft()
    }

    private fun showSoft() {
        // Waits 300 ms after show() so the field is focused in a window that is already attached
        // before the keyboard is requested.
        handler.postDelayed(Runnable { focusAndShowSoftInput() }, 300)
    }

    private fun focusAndShowSoftInput() {
        et_comment?.isFocusable = true
        et_comment?.isFocusableInTouchMode = true
        et_comment?.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et_comment, 0)
    }

    fun clearContent() {
        et_comment?.setText(null)
    }

    private fun sendComment() {
        // Sends the text as typed, possibly empty. The dialog stays open, and the field keeps its
        // content until clearContent is called.
        onPostDanMuListener.onSend(et_comment?.text.toString())
    }

    interface OnPostDanMuListener {
        fun onSend(text: String?)
    }
}
