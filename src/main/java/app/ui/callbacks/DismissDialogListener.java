package app.ui.callbacks;

import android.content.DialogInterface;

import com.evlero.app.module.cache.VideoCacheActivity;
import com.evlero.app.module.history.HistoryActivity;
import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.module.wish.WishActivity;

/**
 * Action codes in use include 1 and 2 for the export result dialogs in CacheDialogRunnable, and 3
 * for the clear-cache cancel button.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every action code, the default included, only dismisses the dialog. The static field
        // reads do not change the outcome.
        switch (this.action) {
            case 0: {
                int ignored = VideoCacheActivity.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                int ignored = VideoCacheActivity.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                int ignored = VideoCacheActivity.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                int ignored = VideoCacheActivity.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                int ignored = HistoryActivity.defaultValue;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int ignored = HistoryActivity.defaultValue;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int ignored = SearchActivity.INITIAL_PAGE;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                int ignored = WishActivity.INITIAL_FLAG;
                dialogInterface.dismiss();
                return;
            }
            default: {
                int ignored = WishActivity.INITIAL_FLAG;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
