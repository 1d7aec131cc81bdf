/*
 * Runnable that carries out a deferred UI step chosen by the action code. For code 0 it closes the
 * cache dialog of a VideoCacheActivity and reports an export result through one of two alert
 * dialogs kept on that activity. Any other code passes the target view and result to Material's
 * ViewUtils.showKeyboard. Because it builds and shows dialogs, it must run on the main thread.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.evlero.app.module.cache.VideoCacheActivity;

public final class CacheDialogRunnable implements Runnable {
    public final int action;
    /**
     * Activity and View both implement KeyEvent.Callback, so one field serves both branches, and
     * each branch casts it to the type it needs.
     */
    public final KeyEvent.Callback target;
    public final boolean result;

    public CacheDialogRunnable(KeyEvent.Callback target, boolean result, int action) {
        this.action = action;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VideoCacheActivity activity = (VideoCacheActivity) this.target;
                Dialog dialog = activity.cacheDialog;
                // The cache dialog may not exist yet; the null check keeps the result dialog
                // working in that case.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // true selects the success dialog and false the failure dialog.
                if (result) {
                    // Each dialog is built once and kept on the activity, so later exports reuse
                    // the same instance. Its only button just dismisses it.
                    if (activity.exportDoneDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("视频已导出到相册！").setPositiveButton("确认", new DismissDialogListener(1));
                        activity.exportDoneDialog = builder.create();
                    }
                    Dialog doneDialog = activity.exportDoneDialog;
                    if (doneDialog != null) {
                        doneDialog.show();
                        return;
                    }
                    return;
                }
                if (activity.exportFailedDialog == null) {
                    AlertDialog.Builder failedBuilder = new AlertDialog.Builder(activity);
                    failedBuilder.setMessage("视频导出失败！").setPositiveButton("确认", new DismissDialogListener(2));
                    activity.exportFailedDialog = failedBuilder.create();
                }
                Dialog failedDialog = activity.exportFailedDialog;
                if (failedDialog != null) {
                    failedDialog.show();
                    return;
                }
                return;
            default:
                ViewUtils.showKeyboard((View) this.target, this.result);
                return;
        }
    }
}
