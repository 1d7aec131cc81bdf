package app.tvplay.detail;

import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.vm.TvPlayDetailViewModel;
import com.evlero.app.weiget.dialog.TvPlayUrlListDialog;

public final /* synthetic */ class UrlListSelectListener implements TvPlayUrlListDialog.OnCallBackListener {
    public final /* synthetic */ TvPlayDetailActivity activity;

    public /* synthetic */ UrlListSelectListener(TvPlayDetailActivity tvPlayDetailActivity) {
        this.activity = tvPlayDetailActivity;
    }

    @Override // com.evlero.app.weiget.dialog.TvPlayUrlListDialog.OnCallBackListener
    public final void onCall(int i, int i10) {
        // Line i is selected before switchEpisode runs with i10, so the episode switch always
        // follows the line change.
        TvPlayDetailActivity tvPlayDetailActivity = this.activity;
        ((TvPlayDetailViewModel) tvPlayDetailActivity.getViewModel()).selectLine(i);
        ((TvPlayDetailViewModel) tvPlayDetailActivity.getViewModel()).switchEpisode(i10);
    }
}
