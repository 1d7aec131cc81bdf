/*
 * A clickable text span: a tap opens the notification settings through AppUtils with the held
 * cache activity, and the span draws its text red with no underline.
 */
package app.ui.callbacks

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.evlero.app.module.cache.VideoCacheActivity

import util.AppUtils

/**
 * Red, non-underlined clickable span used on the cache screen.
 */
class LinkClickSpan(private val activity: VideoCacheActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        AppUtils.openNotificationSettings(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF0000")
        ds.isUnderlineText = false
    }
}
