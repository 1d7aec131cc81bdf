package app.ui.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.evlero.app.module.cache.VideoCacheActivity;

/**
 * Action 0 needs target to be a VideoCacheActivity. Any other action needs target to be a View.
 */
public final class CacheDialogRunnable implements Runnable {
    public final int action;
    public final KeyEvent.Callback target;
    public final boolean result;

    public CacheDialogRunnable(KeyEvent.Callback collapsingToolbarLayout, boolean z, int i2) {
        this.action = i2;
        this.target = collapsingToolbarLayout;
        this.result = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                VideoCacheActivity m = (VideoCacheActivity) this.target;
                boolean z = this.result;
                // The progress dialog is closed first, whatever the result.
                Dialog dialog = m.cacheDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (z) {
                    // The success and failure dialogs are each built once on the activity and then
                    // reused on later calls.
                    if (m.deleteDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(m);
                        // The confirm button only dismisses the dialog (action 1). The failure
                        // dialog below uses action 2.
                        builder.setMessage("视频已导出到相册！").setPositiveButton("确认", new DismissDialogListener(1));
                        m.deleteDialog = builder.create();
                    }
                    Dialog dialog2 = m.deleteDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                        return;
                    }
                    return;
                }
                if (m.permissionDialog == null) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(m);
                    builder2.setMessage("视频导出失败！").setPositiveButton("确认", new DismissDialogListener(2));
                    m.permissionDialog = builder2.create();
                }
                Dialog dialog3 = m.permissionDialog;
                if (dialog3 != null) {
                    dialog3.show();
                    return;
                }
                return;
            default:
                // target is cast to View here, so any other type throws ClassCastException.
                ViewUtils.showKeyboard((View) this.target, this.result);
                return;
        }
    }
}
