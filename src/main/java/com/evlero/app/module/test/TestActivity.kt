/*
 * Test screen that plays an HLS stream in a VideoView as soon as it is created; the host comes
 * from a system property, with a built-in default when the property is unset.
 */
package com.evlero.app.module.test

import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.evlero.app.R

class TestActivity : AppCompatActivity() {
    lateinit var player:VideoView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        player = findViewById<VideoView>(R.id.player)

        player.setVideoPath(System.getProperty("host.free-adsmind.ugdtimg.cluod-qq.com", "https://free-adsmind.ugdtimg.cluod-qq.com") + "/cms-zijian-301/aea2b3b655975c3507b7655ec0f50e03.m3u8?url=1693322084")
        player.start()
    }
}
