/*
 * Handles clicks on the history screen by kind. Kind 0 closes the screen. Any other kind shows a
 * "clear?" confirmation whose confirm button uses CacheDialogActionListener kind 1 and whose
 * cancel button uses DismissDialogListener kind 4.
 */
package history;

import app.ui.callbacks.CacheDialogActionListener;
import app.ui.callbacks.DismissDialogListener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evlero.app.module.history.HistoryActivity;

public final class HistoryClearClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int kind;

    public HistoryClearClickListener(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity historyActivity = this.activity;
        switch (this.kind) {
            case 0:
                historyActivity.finish();
                return;
            default:
                // This click clears nothing itself; any work happens only in the dialog's button
                // listeners.
                new AlertDialog.Builder(historyActivity).setMessage("是否清空？").setPositiveButton("清空", new CacheDialogActionListener(historyActivity, 1)).setNegativeButton("取消", new DismissDialogListener(4)).show();
                return;
        }
    }
}
