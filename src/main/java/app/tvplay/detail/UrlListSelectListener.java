package app.tvplay.detail;

import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog;

public final class UrlListSelectListener implements TvPlayUrlListDialog.OnCallBackListener {
    public final TvPlayDetailActivity activity;

    public UrlListSelectListener(TvPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCall(int lineIndex, int playIndex) {
        // The line is selected before switchEpisode runs with the episode, so the episode switch
        // always follows the line change.
        activity.getViewModel().selectLine(lineIndex);
        activity.getViewModel().switchEpisode(playIndex);
    }
}
