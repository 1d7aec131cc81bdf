/*
 * Plays one cached video from the "url" and "title" intent extras, finishing at once when no url
 * is given, and ties the player's pause, destroy and back handling to the activity lifecycle.
 */
package com.evlero.app.module.cache

import android.text.TextUtils
import app.ui.callbacks.PlayerOptionsListener
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityVideoCachePlayBinding
import com.evlero.app.vm.VideoCachePlayViewModel

class VideoCachePlayActivity : BaseActivity<VideoCachePlayViewModel, ActivityVideoCachePlayBinding>() {

    private var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_cache_play
    }

    override fun initBinding() {
        super.initBinding()
        binding.player.setOnOptionsListener(PlayerOptionsListener(this))
    }

    override fun initData() {
        val title = intent.getStringExtra("title")
        intent.getStringExtra("url")?.let {
            url = it
        }
        // isEmpty treats null and "" alike, so url!! below cannot fail.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        binding.player.setUp(title, arrayOf(url!!), 0, 0L, null)
        binding.player.start()
    }

    override fun onBackPressed() {
        // The player gets the back press first; the activity closes only when it returns true.
        if (binding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // An exception from destroy is printed and swallowed so super.onDestroy still runs.
        try {
            binding.player.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        binding.player.pause()
        super.onPause()
    }
}
