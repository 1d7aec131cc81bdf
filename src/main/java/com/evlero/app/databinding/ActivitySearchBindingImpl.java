package com.evlero.app.databinding;

import adapter.BindingAdapters;

import click.SearchBindingHandler;
import ui.click.SearchClickListener;

import listener.ItemClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evlero.app.R;
import com.evlero.app.vm.SearchViewModel;

/**
 * Binds SearchViewModel.queryField to the search input and installs a text watcher on the input
 * and a click listener on a text view. dirtyFlags uses three bits: 1 when the query field changes
 * (onChangeQueryField), 2 when the view model is replaced (setViewModel) and 4 on full
 * invalidation (invalidateAll). executeBindings takes a snapshot of the flags under the lock,
 * re-registers observation of the current query field and pushes its value into the input. It
 * keeps that value in textValue for the next comparison, and adds listeners only on bit 4.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding implements SearchBindingHandler {
    public static final SparseIntArray viewIndexes;
    public final SearchClickListener searchClickListener;
    public final ItemClickListener inputWatcher;
    public long dirtyFlags;
    public final TextView textView;
    public String textValue;


    static {
        // Only slots 3 to 5 are keyed by id here; the constructor also reads slots 0 to 2 (root
        // layout, input and text view) from the bindings array.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ig_finish, 3);
        viewIndexes.put(R.id.srl_refresh, 4);
        viewIndexes.put(R.id.rv_content, 5);
    }


    public ActivitySearchBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings fills a six-slot array from the view tree, which the private constructor
        // then casts slot by slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIndexes));
    }

    private ActivitySearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (EditText) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4]);
        inputWatcher = new ItemClickListener(this, 1);
        // -1 sets every bit, but invalidateAll at the end of the constructor overwrites it with 4.
        dirtyFlags = -1L;
        searchInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        searchClickListener = new SearchClickListener(this);
        // Invalidation comes last so the first bind finds every view and listener already
        // assigned.
        invalidateAll();
    }

    @Override
    public final void setViewModel(SearchViewModel searchViewModel) {
        viewModel = searchViewModel;
        synchronized (this) {
            // Bit 2 marks a replaced view model. notifyPropertyChanged uses 3, the same id that
            // setVariable accepts.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // during binding sets fresh bits for a later pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SearchViewModel searchViewModel = viewModel;
        // Masking with 7 means any of the three bits refreshes the text. For example, flags = 2
        // gives changedFlags = 2.
        long changedFlags = flags & 7;
        String query = null;
        if (changedFlags != 0) {
            ObservableField observableField = searchViewModel != null ? searchViewModel.queryField : null;
            // Ties local field 0 to the current query field, or to null when there is no view
            // model. Later changes to it arrive at onFieldChange with localFieldId 0.
            updateRegistration(0, observableField);
            query = observableField != null ? (String) observableField.get() : null;
        }
        if (changedFlags != 0) {
            // Receives the previously bound text along with the new query.
            BindingAdapters.setTextIfChanged(searchInput, this.textValue, query);
        }
        // Only bit 4 wires listeners, so a view model swap alone (flags 2) rebinds the text but
        // not the watcher, while flags 6 does both.
        if ((flags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, inputWatcher);
            textView.setOnClickListener(searchClickListener);
        }
        if (changedFlags != 0) {
            // Updated after setTextIfChanged so that the call above still compared against the
            // earlier value.
            this.textValue = query;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 4 lies within mask 7, so a full invalidation still
            // rebinds the text.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; any other id is ignored.
                return onChangeQueryField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeQueryField(ObservableField queryField, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false and leave the flags
        // untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3, the view model, is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
