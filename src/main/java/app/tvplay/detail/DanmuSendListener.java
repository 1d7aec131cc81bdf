package app.tvplay.detail;

import com.evlero.app.databinding.ActivityTvPlayDetailBinding;
import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.vm.TvPlayDetailViewModel;
import com.evlero.app.weiget.dialog.PostDanMuDialog;

public final /* synthetic */ class DanmuSendListener implements PostDanMuDialog.OnPostDanMuListener {
    public final /* synthetic */ TvPlayDetailActivity activity;

    public /* synthetic */ DanmuSendListener(TvPlayDetailActivity tvPlayDetailActivity) {
        this.activity = tvPlayDetailActivity;
    }

    @Override // com.evlero.app.weiget.dialog.PostDanMuDialog.OnPostDanMuListener
    public final void onSend(String str) {
        // Sends the text together with the player's current position at the moment send is
        // pressed, so the danmaku is tied to that point of playback.
        TvPlayDetailActivity tvPlayDetailActivity = this.activity;
        ((TvPlayDetailViewModel) tvPlayDetailActivity.getViewModel()).addDm(str, ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).player.getCurrentPosition());
    }
}
