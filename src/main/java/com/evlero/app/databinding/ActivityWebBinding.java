/*
 * Base binding for a layout with an image, a title text and a WebView. The constructor only stores
 * the three views and passes zero observable fields to ViewDataBinding, so no field is tracked.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ActivityWebBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView igFinish;
    public final android.widget.TextView tvTitle;
    public final android.webkit.WebView webView;

    public ActivityWebBinding(Object _bindingComponent, View _root, android.widget.ImageView igFinish, android.widget.TextView tvTitle, android.webkit.WebView webView) {
        super(_bindingComponent, _root, 0);
        this.igFinish = igFinish;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
