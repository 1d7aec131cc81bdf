/*
 * Handles a button on one of the detail screen's dialogs, picking the action by the kind fixed at
 * construction. Kind 0 closes the screen and opens the suggestion screen with the current title.
 * Kind 2 reloads the line list and leaves the screen open. Kind 1 and every other kind dismiss the
 * dialog and close the screen.
 */
package app.tvplay.detail;

import android.content.DialogInterface;
import android.content.Intent;

import com.evlero.app.beans.TvPlay;
import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.module.suggestion.SuggestionActivity;

public final class DetailDialogClickListener implements DialogInterface.OnClickListener {
    public final TvPlayDetailActivity activity;
    public final int kind;

    public DetailDialogClickListener(TvPlayDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TvPlayDetailActivity tvPlayDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                // finish() only schedules the close, so the same activity can still start the next
                // intent afterwards.
                tvPlayDetailActivity.finish();
                Intent intent = new Intent(tvPlayDetailActivity, SuggestionActivity.class);
                TvPlay tvPlay = tvPlayDetailActivity.getViewModel().tvPlay;
                // With no play loaded, the suggestion screen opens without the "suggestion" extra.
                if (tvPlay != null) {
                    intent.putExtra("suggestion", tvPlay.getName());
                }
                tvPlayDetailActivity.startActivity(intent);
                return;
            case 1:
                // The dialog argument may be null, so dismiss is guarded.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                tvPlayDetailActivity.finish();
                return;
            case 2:
                // Kind 2 neither dismisses nor finishes, so the screen stays open while lines
                // reload.
                tvPlayDetailActivity.getViewModel().loadLineList();
                return;
            default:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                tvPlayDetailActivity.finish();
                return;
        }
    }
}
