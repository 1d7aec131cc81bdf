/*
 * Handles a navigation by loading the URL into this same WebView and returning true.
 */
package R

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
