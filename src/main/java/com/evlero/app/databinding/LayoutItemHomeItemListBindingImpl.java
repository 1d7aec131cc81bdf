/*
 * Binds a HomeListItem to an inflated list-item layout, writing the item's name into a TextView.
 * The constructor maps the layout's views into a slot array, hands the container and RecyclerView
 * to the base class and keeps the TextView itself. setItem and invalidateAll set bits in a shared
 * dirty mask and request a rebind. executeBindings later reads and clears that mask under the
 * object's lock, then updates the text only when the item bit or the full-refresh bit is set.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.R;
import com.evlero.app.beans.HomeListItem;

public class LayoutItemHomeItemListBindingImpl extends LayoutItemHomeItemListBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views with plain ids go into fixed slots of the binding array: the name view in slot 2 and
    // the recycler view in slot 3.
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  @NonNull
  public final TextView mboundView1;

  public LayoutItemHomeItemListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills a 4-slot array: slot 0 is the root, slot 1 the tagged TextView and slots 2
    // and 3 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private LayoutItemHomeItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh. It falls inside the 0x3 mask in executeBindings, so the
        // name is rewritten even if no item was ever set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the same id that setItem passes to notifyPropertyChanged. Any other id is reported
    // back as not handled.
    if (1 == variableId) {
      setItem((HomeListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable HomeListItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the mask together means a setItem that runs during the binding sets a
      // fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    com.evlero.app.beans.HomeListItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, itemName stays null and the TextView's text is set to null.
        if (item != null) {
            // read Item.name
            itemName = item.getName();
        }
    }
    // After setItem, dirty is 0x1, and 0x1 & 0x3 is nonzero, so the text is written. A mask of 0
    // skips it.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, itemName);
    }
}
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
