/*
 * An Observer that drives the refresh layout and the empty state of SuggestionListActivity; the
 * received value is ignored and the kind alone decides the action. Kinds 0 and 1 end a refresh or
 * a load-more, and kinds 2 and 3 set the no-more-data flag. Any other kind clears the list and
 * shows the empty content.
 */
package app.module.suggestion;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evlero.app.module.suggestion.SuggestionListActivity;

public final class SuggestionObserver implements Observer {

        public final int kind;

        public final SuggestionListActivity activity;

        public SuggestionObserver(SuggestionListActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final void onChanged(Object t) {
            switch (kind) {
                case 0: {
                    // This only stops the refresh indicator; the list itself is filled by the list
                    // consumer.
                    activity.getBinding().srlRefresh.finishRefresh();
                    return;
                }
                case 1: {
                    activity.getBinding().srlRefresh.finishLoadMore();
                    return;
                }
                // Kinds 2 and 3 differ only in the no-more-data flag.
                case 2: {
                    activity.getBinding().srlRefresh.setNoMoreData(false);
                    return;
                }
                case 3: {
                    activity.getBinding().srlRefresh.setNoMoreData(true);
                    return;
                }
                default: {
                    // 清空列表
                    activity.getAdapter().refresh(null);
                    activity.getBinding().rvContent.setVisibility(View.GONE);
                    activity.getBinding().flEmptyContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }
