/*
 * Declares the data-binding surface of a home list item layout: a root-level container, a nested
 * RecyclerView and a bindable HomeListItem. The concrete subclass fills these from the inflated
 * views and turns setItem calls into rebinds.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.beans.HomeListItem;

public abstract class LayoutItemHomeItemListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public HomeListItem mItem;

  public LayoutItemHomeItemListBinding(Object _bindingComponent, View _root,
      LinearLayout container, RecyclerView recyclerView) {
    // The 0 passed to ViewDataBinding is the count of observable local fields, so changes inside
    // the item object are not tracked here.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind rather than updating views
   * at once.
   */
  public abstract void setItem(@Nullable HomeListItem item);
}
