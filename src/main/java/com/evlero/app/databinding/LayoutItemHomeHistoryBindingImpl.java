/*
 * Binds a HomeListItem's name into the section title of a home history block. The ll_more
 * container and the RecyclerView are only mapped and handed to the base class for the caller to
 * use. Construction maps four slots, clears tags and calls invalidateAll. setHomeItem then marks
 * bit 1 and requests a rebind, and executeBindings writes the name through setTextIfChanged and
 * records it as the old value.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.R;
import com.evlero.app.beans.HomeListItem;

public class LayoutItemHomeHistoryBindingImpl extends LayoutItemHomeHistoryBinding {
    /**
     * Gives ll_more slot 2 and rv_content slot 3; slots 0 and 1 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public String mOldName;
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to bit 2.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.ll_more, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }

    public LayoutItemHomeHistoryBindingImpl(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private LayoutItemHomeHistoryBindingImpl(View view, DataBindingComponent component, Object[] mapBindings) {
        // Slots 2 and 3 become the base class's llMore and recyclerView.
        super(component, view, (LinearLayout) mapBindings[2], (RecyclerView) mapBindings[3]);

        LinearLayout layout = (LinearLayout) mapBindings[0];
        layout.setTag(null);

        // Slot 1 is the title TextView, the only view whose content this class writes.
        this.mboundView1 = (TextView) mapBindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setHomeItem(HomeListItem homeItem) {
        this.mHomeItem = homeItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String name;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeListItem item = this.mHomeItem;
        long changedFlags = dirtyFlags & 3;
        // The name stays null when neither bit 1 nor bit 2 is set or when no item has been set, so
        // right after construction a null name is bound.
        name = (changedFlags == 0 || item == null) ? null : item.getName();
        if (changedFlags != 0) {
            BindingAdapters.setTextIfChanged(this.mboundView1, this.mOldName, name);
        }
        if (changedFlags != 0) {
            this.mOldName = name;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setHomeItem((HomeListItem) variable);
        return true;
    }
}
