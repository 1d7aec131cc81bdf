/*
 * Starts a search when the bound view is clicked.
 */
package ui.click;

import android.view.View;

import click.SearchBindingHandler;

import com.evlero.app.databinding.ActivitySearchBindingImpl;
import com.evlero.app.vm.SearchViewModel;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchBindingHandler target;

    public SearchClickListener(SearchBindingHandler clickTarget) {
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast to ActivitySearchBindingImpl, so any other type throws
        // ClassCastException. If no view model is bound yet, the click does nothing.
        SearchViewModel viewModel = ((ActivitySearchBindingImpl) target).viewModel;
        if (viewModel != null) {
            viewModel.search();
        }
    }
}
