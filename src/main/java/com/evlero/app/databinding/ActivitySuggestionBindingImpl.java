/*
 * Binding implementation for the suggestion form layout with nothing to bind. viewIndexes gives
 * seven views slots 1 to 7, including the four radio buttons at 4 to 7, and dirtyFlags only tracks
 * a pending rebind.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlero.app.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {
    public static final SparseIntArray viewIndexes;
    /**
     * Only ever 0 or 1 here: invalidateAll sets 1 and executeBindings resets it to 0.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ig_finish, 1);
        viewIndexes.put(R.id.tv_submit, 2);
        viewIndexes.put(R.id.et_input, 3);
        viewIndexes.put(R.id.rb_1, 4);
        viewIndexes.put(R.id.rb_2, 5);
        viewIndexes.put(R.id.rb_3, 6);
        viewIndexes.put(R.id.rb_4, 7);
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
            // Read under the same lock that the writers hold.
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
        // No field is registered, so no change can dirty this binding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id reports success and none is stored.
        return true;
    }

    public ActivitySuggestionBindingImpl(Object bindingComponent, View view, EditText etInput, ImageView igFinish, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView tvSubmit) {
        super(bindingComponent, view, etInput, igFinish, rb1, rb2, rb3, rb4, tvSubmit);
    }
}
