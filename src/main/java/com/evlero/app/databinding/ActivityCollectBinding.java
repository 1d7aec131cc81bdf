/*
 * Holds typed references to a layout's image view and recycler view, so callers can reach both
 * views directly without looking them up.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCollectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCollectBinding(Object _bindingComponent, View _root, ImageView imageView,
      RecyclerView recyclerView) {
    // The 0 tells ViewDataBinding that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}
