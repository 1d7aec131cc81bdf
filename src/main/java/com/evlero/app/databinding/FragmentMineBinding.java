/*
 * Exposes six LinearLayout rows of the mine layout as fields assigned once in the constructor.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_mine layout, each assigned once in the constructor.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    public final LinearLayout llCacheVideo;
    public final LinearLayout llFund;
    public final LinearLayout llHistory;
    public final LinearLayout llSetting;
    public final LinearLayout llSuggestion;
    public final LinearLayout llWish;

    /**
     * All six parameters are LinearLayout, so only their order ties each argument to its field; a
     * swap compiles and misroutes whatever is attached to those fields.
     */
    public FragmentMineBinding(Object bindingComponent, View view, LinearLayout llCacheVideo, LinearLayout llFund, LinearLayout llHistory, LinearLayout llSetting, LinearLayout llSuggestion, LinearLayout llWish) {
        // 0: no observable local fields.
        super(bindingComponent, view, 0);
        this.llCacheVideo = llCacheVideo;
        this.llFund = llFund;
        this.llHistory = llHistory;
        this.llSetting = llSetting;
        this.llSuggestion = llSuggestion;
        this.llWish = llWish;
    }
}
