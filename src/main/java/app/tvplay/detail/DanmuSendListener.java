/*
 * Passes text sent from the danmaku dialog to the detail activity's view model, as a new danmaku
 * stamped with the player's current position.
 */
package app.tvplay.detail;

import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.weiget.dialog.PostDanMuDialog;

public final class DanmuSendListener implements PostDanMuDialog.OnPostDanMuListener {
    public final TvPlayDetailActivity activity;

    public DanmuSendListener(TvPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSend(String text) {
        // The position is read when onSend runs, not when the listener is built.
        activity.getViewModel().addDm(text, activity.getBinding().player.getCurrentPosition());
    }
}
