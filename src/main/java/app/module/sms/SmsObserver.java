/*
 * An Observer that maps each LiveData signal to one UI change on SMSFragment; the value itself is
 * never read, only the kind chosen at construction matters. It writes the fragment's shared
 * refreshing, hasMore and tvEmpty state, and the list consumer writes the same state, so the two
 * must agree on what a fresh page means.
 */
package app.module.sms;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evlero.app.module.main.sms.SMSFragment;
import com.evlero.app.weiget.video.BaseVideoView;

public final class SmsObserver implements Observer {

        public final int kind;

        public final SMSFragment fragment;

        public SmsObserver(SMSFragment fragment, int kind) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object t) {
            switch (kind) {
                case 0: {
                    // The playing video, if any, is released before the spinner stops, so no
                    // player outlives the refresh.
                    BaseVideoView currentVideo = fragment.currentVideo;
                    if (currentVideo != null) {
                        currentVideo.release();
                    }
                    fragment.getBinding().srlRefresh.setRefreshing(false);
                    // Both kinds 0 and 1 clear refreshing; only kind 0 also stops the swipe
                    // spinner.
                    fragment.refreshing = false;
                    return;
                }
                case 1: {
                    fragment.getBinding().tvEmpty.setVisibility(View.GONE);
                    fragment.refreshing = false;
                    return;
                }
                // No further pages: hasMore goes false and tvEmpty, which a fresh first page
                // hides, is shown.
                case 2: {
                    fragment.hasMore = false;
                    fragment.getBinding().tvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                default: {
                    // As in kind 0, the video is released first, before the adapter empties.
                    BaseVideoView currentVideo = fragment.currentVideo;
                    if (currentVideo != null) {
                        currentVideo.release();
                    }
                    // 清空列表
                    fragment.adapter.refresh(null);
                }
            }
        }
    }
