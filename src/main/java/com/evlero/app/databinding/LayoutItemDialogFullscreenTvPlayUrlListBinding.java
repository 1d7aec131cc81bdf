/*
 * Declares the bindable TvPlayUrl item for a list row; subclasses implement setItem so that
 * assigning an item triggers a rebind of the row.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlayUrl;

public abstract class LayoutItemDialogFullscreenTvPlayUrlListBinding extends ViewDataBinding {

  @Bindable
  public TvPlayUrl mItem;

  public LayoutItemDialogFullscreenTvPlayUrlListBinding(Object _bindingComponent, View _root) {
    // The 0 means no observed fields; changes arrive only through setItem.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setItem(@Nullable TvPlayUrl item);
}
