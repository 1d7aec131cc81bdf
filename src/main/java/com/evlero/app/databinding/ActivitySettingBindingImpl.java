/*
 * Binding implementation for the settings layout with nothing to bind. viewIndexes maps seven view
 * ids to slots 1 to 7, and dirtyFlags only records whether invalidateAll has asked for a rebind
 * that executeBindings has not yet cleared.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlero.app.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    /**
     * tv_skip_play and tv_version follow their ll_ rows in slot order, 4 to 5 and 6 to 7.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ig_finish, 1);
        viewIndexes.put(R.id.ll_open_notify, 2);
        viewIndexes.put(R.id.ll_file_write_read, 3);
        viewIndexes.put(R.id.ll_skip_play, 4);
        viewIndexes.put(R.id.tv_skip_play, 5);
        viewIndexes.put(R.id.ll_version, 6);
        viewIndexes.put(R.id.tv_version, 7);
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
            // Stays true from invalidateAll until executeBindings clears the flag.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always declines the change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    public ActivitySettingBindingImpl(Object bindingComponent, View view, ImageView igFinish, LinearLayout llOpenNotify, LinearLayout llFileWriteRead, LinearLayout llSkipPlay, TextView tvSkipPlay, TextView tvVersion) {
        super(bindingComponent, view, igFinish, llOpenNotify, llFileWriteRead, llSkipPlay, tvSkipPlay, tvVersion);
    }
}
