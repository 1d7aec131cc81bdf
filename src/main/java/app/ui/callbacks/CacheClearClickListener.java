/*
 * Click handler for the video cache screen. Action 0 closes the activity. Any other code asks for
 * confirmation before clearing, handing the confirmed clear to CacheDialogActionListener and the
 * cancel to DismissDialogListener.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.evlero.app.module.cache.VideoCacheActivity;

public final class CacheClearClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCacheActivity activity;

    public CacheClearClickListener(VideoCacheActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                return;
            }
            // Every code other than 0 lands here, so 1 and 5 both show the same confirmation
            // dialog.
            default: {
                new AlertDialog.Builder(this.activity).setMessage("是否清空？").setPositiveButton("清空", new CacheDialogActionListener(this.activity, 0)).setNegativeButton("取消", new DismissDialogListener(3)).show();
                return;
            }
        }
    }
}
