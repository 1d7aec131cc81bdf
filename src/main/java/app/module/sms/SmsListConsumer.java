package app.module.sms;

import android.view.View;

import com.evlero.app.module.main.sms.SMSFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for list results. Kind 0 replaces the list with a first page; any other kind appends a
 * page.
 */
public final class SmsListConsumer implements Function1 {

        public final int kind;

        public final SMSFragment fragment;

        public SmsListConsumer(SMSFragment fragment, int kind) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            switch (kind) {
                // A fresh first page sets hasMore back to true, hides tvEmpty and scrolls to
                // the top, so the new items show from the start.
                case 0: {
                    List list = (List) o;
                    fragment.hasMore = true;
                    fragment.getBinding().tvEmpty.setVisibility(View.GONE);
                    fragment.adapter.refresh(list);
                    fragment.getBinding().rvContent.smoothScrollToPosition(0);
                    return Unit.INSTANCE;
                }
                default:
                    List list = (List) o;
                    fragment.adapter.loadMore(list);
                    return Unit.INSTANCE;
            }
        }
    }
