/*
 * Base binding for a suggestion row that holds a Suggestion and its Integer position; subclasses
 * supply setItem and setPosition.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.Suggestion;

public abstract class LayoutItemSuggestionListBinding extends ViewDataBinding {

    protected Suggestion mItem;

    protected Integer mPosition;

    public LayoutItemSuggestionListBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public abstract void setItem(Suggestion item);

    public abstract void setPosition(Integer pos);
}
