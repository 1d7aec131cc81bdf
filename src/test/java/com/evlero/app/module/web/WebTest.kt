/*
 * Checks WebActivity both ways it is reached. Opened from Mine, it shows 我要赞赏 as its title, loads
 * the page under the host.files.example system property, and finishes on its back control.
 * Launched directly with an empty url extra, it shows a toast and never loads anything into its
 * WebView.
 */
package com.evlero.app.module.web

import android.content.Intent
import com.evlero.app.AppTestRunner
import com.evlero.app.base.App
import com.evlero.app.module.main.mine.openFromMine
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Mine → 我要赞赏 loads its page under its title; an empty url is refused. */
@RunWith(AppTestRunner::class)
class WebTest {

    @Test
    fun loadsTheUrlUnderTheTitle() {
        val web = openFromMine(WebActivity::class.java) { it.llFund }
        assertEquals("我要赞赏", web.binding.tvTitle.text.toString())
        // The expected url is built from the system property at run time. If the property is
        // unset, it becomes null/app/funk and the assertion fails.
        assertEquals(System.getProperty("host.files.example") + "/app/funk", shadowOf(web.binding.webView).lastLoadedUrl)
        web.binding.igFinish.performClick()
        assertEquals(true, web.isFinishing)
    }

    @Test
    fun anEmptyUrlToastsAndLoadsNothing() {
        App.appState = 1
        val intent = Intent(App.instance, WebActivity::class.java).putExtra("title", "t").putExtra("url", "")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Waits for any toast and then asserts its text, so a wrong message fails with its value
        // instead of a timeout.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("无效地址", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
