package app.tvplay.detail;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.evlero.app.databinding.ActivityTvPlayDetailBinding;
import com.evlero.app.module.detail.TvPlayDetailActivity;

/**
 * kind 0 needs a TvPlayDetailActivity as host (the danmaku switch); no other kind is built.
 */
public final /* synthetic */ class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ KeyEvent.Callback host;

    public /* synthetic */ CheckedChangeListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.host = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        KeyEvent.Callback callback = this.host;
        switch (this.kind) {
            case 0:
                TvPlayDetailActivity tvPlayDetailActivity = (TvPlayDetailActivity) callback;
                // Checked shows 开 and calls startDm, and unchecked shows 关 and calls stopDm, so
                // the label always tracks the switch.
                if (z10) {
                    ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).cbDm.setText("开");
                    ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).player.startDm();
                    return;
                }
                ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).cbDm.setText("关");
                ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).player.stopDm();
                return;
        }
    }
}
