/*
 * Click handler for the suggestion list screen. Kind 0 closes the list, and any other kind opens a
 * new suggestion form.
 */
package app.module.suggestion;

import android.content.Intent;
import android.view.View;

import com.evlero.app.module.suggestion.SuggestionActivity;
import com.evlero.app.module.suggestion.SuggestionListActivity;

public final class SuggestionListClickListener implements View.OnClickListener {

        public final int kind;

        public final SuggestionListActivity activity;

        public SuggestionListClickListener(SuggestionListActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0: {
                    activity.finish();
                    return;
                }
                default:
                    // The list activity is not finished here, so it stays on the back stack and
                    // leaving the form returns to it.
                    activity.startActivity(new Intent(activity, SuggestionActivity.class));
            }
        }
    }
