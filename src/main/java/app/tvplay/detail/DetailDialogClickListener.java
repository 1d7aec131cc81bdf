package app.tvplay.detail;

import android.content.DialogInterface;
import android.content.Intent;

import com.evlero.app.beans.TvPlay;
import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.module.suggestion.SuggestionActivity;
import com.evlero.app.vm.TvPlayDetailViewModel;

/**
 * Kind 1 and every kind other than 0 and 2 dismiss the dialog, then finish.
 */
public final /* synthetic */ class DetailDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ TvPlayDetailActivity activity;
    public final /* synthetic */ int kind;

    public /* synthetic */ DetailDialogClickListener(TvPlayDetailActivity tvPlayDetailActivity, int i) {
        this.kind = i;
        this.activity = tvPlayDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TvPlayDetailActivity tvPlayDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                // finish does not end this method, and the activity still serves as the Intent
                // context below.
                tvPlayDetailActivity.finish();
                Intent intent = new Intent(tvPlayDetailActivity, SuggestionActivity.class);
                TvPlay tvPlay = ((TvPlayDetailViewModel) tvPlayDetailActivity.getViewModel()).tvPlay;
                // Without a loaded title, the suggestion screen opens with no suggestion extra.
                if (tvPlay != null) {
                    intent.putExtra("suggestion", tvPlay.getName());
                }
                tvPlayDetailActivity.startActivity(intent);
                return;
            case 1:
                // dismiss is skipped when no dialog is passed, but finish still runs.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                tvPlayDetailActivity.finish();
                return;
            case 2:
                ((TvPlayDetailViewModel) tvPlayDetailActivity.getViewModel()).loadLineList();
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
