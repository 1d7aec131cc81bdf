/*
 * Exposes six views of the settings layout as public final fields, filled once by the constructor
 * from arguments a concrete subclass supplies.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_setting layout, each assigned once in the constructor.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final ImageView igFinish;
    public final LinearLayout llOpenNotify;
    public final LinearLayout llFileWriteRead;
    public final LinearLayout llSkipPlay;
    public final TextView tvSkipPlay;
    public final TextView tvVersion;

    /**
     * Arguments are positional; the three LinearLayout parameters share a type, so passing them in
     * the wrong order compiles but binds the wrong rows.
     */
    public ActivitySettingBinding(Object bindingComponent, View view, ImageView igFinish, LinearLayout llOpenNotify, LinearLayout llFileWriteRead, LinearLayout llSkipPlay, TextView tvSkipPlay, TextView tvVersion) {
        super(bindingComponent, view, 0);
        this.igFinish = igFinish;
        this.llOpenNotify = llOpenNotify;
        this.llFileWriteRead = llFileWriteRead;
        this.llSkipPlay = llSkipPlay;
        this.tvSkipPlay = tvSkipPlay;
        this.tvVersion = tvVersion;
    }
}
