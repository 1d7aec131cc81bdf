/*
 * Starts a search through the activity's view model when the keyboard's search action is pressed.
 */
package app.ui.click;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.vm.SearchViewModel;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Only the search action is acted on. Every other action returns false, so the default
        // editor handling still runs for it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchViewModel searchViewModel = activity.getViewModel();
            searchViewModel.search();
            handle = true;
        }
        return handle;
    }
}
