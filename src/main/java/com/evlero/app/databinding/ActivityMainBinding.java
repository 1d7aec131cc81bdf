/*
 * Abstract binding base for the main layout, exposing two radio buttons and their group as final
 * fields; it observes no fields.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final RadioButton rbHome;
    public final RadioButton rbMine;
    public final RadioGroup rgBottom;

    public ActivityMainBinding(Object bindingComponent, View view, RadioButton rbHome, RadioButton rbMine, RadioGroup rgBottom) {
        super(bindingComponent, view, 0);
        this.rbHome = rbHome;
        this.rbMine = rbMine;
        this.rgBottom = rgBottom;
    }
}
