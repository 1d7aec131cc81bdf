/*
 * A Kotlin Function1 callback that receives one page of suggestions. Kind 0 replaces the adapter
 * contents and leaves the empty state, and any other kind appends the page. It always returns
 * Unit.INSTANCE.
 */
package app.module.suggestion;

import android.view.View;

import com.evlero.app.module.suggestion.SuggestionListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuggestionListConsumer implements Function1 {

        public final int kind;

        public final SuggestionListActivity activity;

        public SuggestionListConsumer(SuggestionListActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object o) {
            switch (kind) {
                case 0: {
                    // The argument must be a List; anything else throws ClassCastException.
                    List list = (List) o;
                    activity.getAdapter().refresh(list);
                    // This undoes the empty state set by the observer's default kind, which hides
                    // rvContent and shows flEmptyContent.
                    activity.getBinding().rvContent.setVisibility(View.VISIBLE);
                    activity.getBinding().flEmptyContent.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                default:
                    List list = (List) o;
                    activity.getAdapter().loadMore(list);
                    return Unit.INSTANCE;
            }
        }
    }
