/*
 * Abstract binding for the home banner section, exposing only the ViewPager2 that the caller
 * fills; it declares no bound variables.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class LayoutItemHomeBannerBinding extends ViewDataBinding {

    public final ViewPager2 bannerPager;

    public LayoutItemHomeBannerBinding(Object obj, View view, ViewPager2 bannerPager) {
        super(obj, view, 0);
        this.bannerPager = bannerPager;
    }
}
