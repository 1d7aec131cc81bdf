/*
 * Holds typed references to a dialog layout's recycler view and title text view, so callers can
 * fill the list and set the heading directly.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogFullscreenTvPlayUrlListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public DialogFullscreenTvPlayUrlListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, TextView textView) {
    // The 0 means this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
