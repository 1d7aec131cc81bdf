/*
 * Holds the play-detail screen's views for data binding but computes nothing from data. The
 * sixteen views come in through the constructor and are kept by the base class. A single dirty
 * flag links the methods: invalidateAll sets it and asks for a rebind, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.R;
import com.evlero.app.weiget.video.YJPlayerView;

public class ActivityTvPlayDetailBindingImpl extends ActivityTvPlayDetailBinding {

    /**
     * Maps each of the sixteen layout view ids to its own binding slot, numbered 1 through 16.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.tv_tv_play_name, 2);
        sViewsWithIds.put(R.id.tv_brief, 3);
        sViewsWithIds.put(R.id.tv_post_dan_mu, 4);
        sViewsWithIds.put(R.id.cb_dm, 5);
        sViewsWithIds.put(R.id.ll_tags, 6);
        sViewsWithIds.put(R.id.ll_cache_video, 7);
        sViewsWithIds.put(R.id.ll_wish, 8);
        sViewsWithIds.put(R.id.tv_wising, 9);
        sViewsWithIds.put(R.id.ll_share, 10);
        sViewsWithIds.put(R.id.ll_suggestion, 11);
        sViewsWithIds.put(R.id.ll_episodes, 12);
        sViewsWithIds.put(R.id.rv_episodes, 13);
        sViewsWithIds.put(R.id.ll_sub_type, 14);
        sViewsWithIds.put(R.id.tv_sub_type_refresh, 15);
        sViewsWithIds.put(R.id.rv_sub_type, 16);
    }

    /**
     * Zero means nothing is pending. invalidateAll writes 1 and executeBindings writes 0, and both
     * do so inside synchronized(this).
     */
    public long mDirtyFlags;
    public ActivityTvPlayDetailBindingImpl(Object bindingComponent, View root, CheckBox cbDm, LinearLayout llCacheVideo,
            LinearLayout llEpisodes, LinearLayout llShare, LinearLayout llSubType, LinearLayout llSuggestion,
            LinearLayout llWish, YJPlayerView player, RecyclerView rvEpisodes, RecyclerView rvSubType, TextView tvBrief,
            TextView tvPostDanMu, TextView tvSubTypeRefresh, TextView tvTvPlayName, TextView tvWising) {
        super(bindingComponent, root, cbDm, llCacheVideo, llEpisodes, llShare, llSubType, llSuggestion, llWish, player,
                rvEpisodes, rvSubType, tvBrief, tvPostDanMu, tvSubTypeRefresh, tvTvPlayName, tvWising);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Answers true for any id and keeps nothing, as this class has no variable fields.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing observable is tracked, so a field change never marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole bind step, since there are no expressions to apply to views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
