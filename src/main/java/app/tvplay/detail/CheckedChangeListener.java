/*
 * Reacts to a compound button being toggled by switching on the kind fixed at construction. For
 * kind 0 it relabels the danmaku checkbox and starts or stops danmaku on the host's player. Any
 * other kind does nothing.
 */
package app.tvplay.detail;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.evlero.app.module.detail.TvPlayDetailActivity;

/**
 * kind 0 needs a TvPlayDetailActivity as host (the danmaku switch); no other kind is built.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback host;

    public CheckedChangeListener(KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the host is any other kind of callback.
                TvPlayDetailActivity tvPlayDetailActivity = (TvPlayDetailActivity) host;
                if (isChecked) {
                    // The label and the player change together, so the switch text (开 when
                    // checked, 关 when not) always matches whether danmaku is running.
                    tvPlayDetailActivity.getBinding().cbDm.setText("开");
                    tvPlayDetailActivity.getBinding().player.startDm();
                    return;
                }
                tvPlayDetailActivity.getBinding().cbDm.setText("关");
                tvPlayDetailActivity.getBinding().player.stopDm();
                return;
        }
    }
}
