package app.tvplay.detail;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.evlero.app.databinding.ActivityTvPlayDetailBinding;
import com.evlero.app.module.detail.TvPlayDetailActivity;

/**
 * kind decides how host is cast: 0 needs a TvPlayDetailActivity and any other value a Chip, so a
 * mismatch fails with ClassCastException.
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
                int i = TvPlayDetailActivity.DEFAULT_INT;
                // Checked shows 开 and calls startDm, and unchecked shows 关 and calls stopDm, so
                // the label always tracks the switch.
                if (z10) {
                    ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).danmuStateText.setText("开");
                    ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).videoPlayer.startDm();
                    return;
                }
                ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).danmuStateText.setText("关");
                ((ActivityTvPlayDetailBinding) tvPlayDetailActivity.getBinding()).videoPlayer.stopDm();
                return;
            default:
                // Other kinds hand the event on to Chip.a.
                Chip.a((Chip) callback, compoundButton, z10);
                return;
        }
    }
}
