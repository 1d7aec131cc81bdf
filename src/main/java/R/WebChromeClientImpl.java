/*
 * A WebChromeClient whose kind, fixed at construction, picks how JavaScript alerts are treated.
 * Kind 1 swallows them, and every other kind keeps the platform behaviour. Window creation always
 * goes to the default handling, whatever the kind.
 */
package R;

import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeClientImpl extends WebChromeClient {

    public final int kind;

    public WebChromeClientImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        switch (kind) {
            case 1: {
                return super.onCreateWindow(view, dialog, userGesture, resultMsg);
            }
            default:
                return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (kind) {
            case 1: {
                // Returning true tells the WebView that the client handled the alert, so no
                // default alert dialog is shown.
                return true;
            }
            default:
                return super.onJsAlert(view, url, message,result);
        }
    }

}
