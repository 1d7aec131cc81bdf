/*
 * Shows either a short toast or the activity's loading dialog with the message, chosen by action;
 * ShowResultAction posts it through runOnUiThread with action 1.
 */
package app.startup;

import android.widget.Toast;

import com.evlero.app.base.BaseActivity;
import com.evlero.app.weiget.dialog.LoadingDialog;

public final class ToastOrLoadingRunnable implements Runnable {
    public final BaseActivity activity;
    public final String message;
    public final int action; // 0: Toast, 其他: Loading

    public ToastOrLoadingRunnable(BaseActivity activity, String message, int action) {
        this.activity = activity;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                LoadingDialog loadingDialog = activity.loadingDialog;
                // When the activity has no loading dialog, nothing is shown and the message is
                // dropped.
                if (loadingDialog != null) {
                    loadingDialog.show(message);
                }
                break;
        }
    }
}
