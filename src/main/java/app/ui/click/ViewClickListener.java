package app.ui.click;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.module.typeList.TvPlayListActivity;
import com.evlero.app.module.web.WebActivity;
import com.evlero.app.weiget.dialog.PostDanMuDialog;
import com.evlero.app.weiget.dialog.TvPlayBriefDialog;
import com.evlero.app.weiget.dialog.TvPlayCacheListDialog;
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog;

/**
 * One listener shared by several screens and dialogs. Kind decides how target is cast, so a target
 * that does not match its kind throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 2 only close their activity. Kinds 3 to 6 pass the click and the view to the
        // target's static handler.
        switch (kind) {
            case 0: {
                SearchActivity activity = (SearchActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                TvPlayListActivity activity = (TvPlayListActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                WebActivity activity = (WebActivity) target;
                activity.finish();
                return;
            }
            case 3: {
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) target;
                MaterialDatePicker.a(materialDatePicker, v);
                return;
            }
            case 4: {
                PostDanMuDialog popDialog = (PostDanMuDialog) target;
                PostDanMuDialog.onSendClick(popDialog, v);
                return;
            }
            case 5: {
                TvPlayBriefDialog popDialog = (TvPlayBriefDialog) target;
                TvPlayBriefDialog.onCloseClick(popDialog, v);
                return;
            }
            case 6: {
                TvPlayCacheListDialog popDialog = (TvPlayCacheListDialog) target;
                TvPlayCacheListDialog.onCloseClick(popDialog, v);
                return;
            }
            // Every kind above 6, and any negative kind, is treated as the URL list dialog.
            default: {
                TvPlayUrlListDialog popDialog = (TvPlayUrlListDialog) target;
                TvPlayUrlListDialog.onDismissClick(popDialog, v);
            }
        }
    }
}
