/*
 * Binding for an SMS list row whose six child views (two ImageViews, an IJKVideoView, two
 * TextViews and a Button) are handed in through the constructor. It binds no variables, so
 * executeBindings only clears the dirty flag, and setVariable returns true for any id without
 * storing anything.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlero.app.R;
import com.evlero.app.weiget.video.IJKVideoView;

public class LayoutItemSmsListBindingImpl extends LayoutItemSmsListBinding {

    public long dirtyFlags;

    /**
     * Pairs each child view id with an index from 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ig_bg_sms, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.tv_play_state, 3);
        sViewsWithIds.put(R.id.ig_play, 4);
        sViewsWithIds.put(R.id.btn_enter_detail, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }

    public LayoutItemSmsListBindingImpl(Object object, View view, Button btnEnterDetail, ImageView igBgSms, ImageView igPlay, IJKVideoView player, TextView tvPlayState, TextView tvName) {
        super(object, view, btnEnterDetail, igBgSms, igPlay, player, tvPlayState, tvName);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the row dirty so hasPendingBindings reports true until the next
            // executeBindings clears the flag.
            dirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
