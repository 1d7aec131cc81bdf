/*
 * Gives typed access to seven views: an EditText, an ImageView, four RadioButtons and a TextView,
 * all stored once at construction.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_suggestion layout, each assigned once in the constructor.
 */
public abstract class ActivitySuggestionBinding extends ViewDataBinding {
    public final EditText etInput;
    public final ImageView igFinish;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final RadioButton rb4;
    public final TextView tvSubmit;

    /**
     * rb1 to rb4 are all RadioButton, so the compiler cannot catch them being passed in the wrong
     * order.
     */
    public ActivitySuggestionBinding(Object bindingComponent, View view, EditText etInput, ImageView igFinish, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView tvSubmit) {
        // Zero local fields: the binding itself observes nothing for changes.
        super(bindingComponent, view, 0);
        this.etInput = etInput;
        this.igFinish = igFinish;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.tvSubmit = tvSubmit;
    }
}
