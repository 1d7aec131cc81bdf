/*
 * Dialog docked at the bottom of the screen that shows one TvPlay through a data-binding layout.
 * It fills the lower half of the screen, and its close label dismisses it.
 */
package com.evlero.app.weiget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.evlero.app.R
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.DialogTvPlayBriefBinding

class TvPlayBriefDialog(context: Context, private val tvPlay: TvPlay) : AlertDialog(context) {

    lateinit var binding: DialogTvPlayBriefBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_tv_play_brief,
                null, false)
        setContentView(binding.root)
        // Assigning the variable lets the layout's binding expressions fill their fields from
        // tvPlay.
        binding.tvPlay = tvPlay
        binding.tvClose.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        window?.let {
            // Height is half the display height in pixels, so a 1920 px display gives 960 px. This
            // is applied after super.show(), once the window exists.
            val height = it.windowManager.defaultDisplay.height
            it.setBackgroundDrawable(null)
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = (height * 0.5f).toInt()
            it.attributes = params
        }
    }
}
