/*
 * Declares the bindable TvPlay item for a recommendation row; subclasses implement setItem so that
 * assigning an item refreshes the row.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

public abstract class LayoutItemRecommendTvPlayListBinding extends ViewDataBinding {

  @Bindable
  public TvPlay mItem;

  public LayoutItemRecommendTvPlayListBinding(Object _bindingComponent, View _root) {
    // The 0 means no observed fields; only setItem drives updates.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setItem(@Nullable TvPlay item);
}
