/*
 * Bundles fifteen views of the detail layout into public final fields set once in the constructor:
 * a CheckBox, six LinearLayouts, a YJPlayerView, two RecyclerViews and five TextViews.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlero.app.weiget.video.YJPlayerView;

/**
 * Views of the activity_tv_play_detail layout, each assigned once in the constructor.
 */
public abstract class ActivityTvPlayDetailBinding extends ViewDataBinding {
    public final CheckBox cbDm;
    public final LinearLayout llCacheVideo;
    public final LinearLayout llEpisodes;
    public final LinearLayout llShare;
    public final LinearLayout llSubType;
    public final LinearLayout llSuggestion;
    public final LinearLayout llWish;
    public final YJPlayerView player;
    public final RecyclerView rvEpisodes;
    public final RecyclerView rvSubType;
    public final TextView tvBrief;
    public final TextView tvPostDanMu;
    public final TextView tvSubTypeRefresh;
    public final TextView tvTvPlayName;
    public final TextView tvWising;

    /**
     * With six LinearLayout, two RecyclerView and five TextView parameters, the constructor
     * depends on argument order. A subclass that swaps two same-typed views still compiles and
     * silently exposes each view under the other's name.
     */
    public ActivityTvPlayDetailBinding(Object bindingComponent, View view, CheckBox cbDm, LinearLayout llCacheVideo, LinearLayout llEpisodes, LinearLayout llShare, LinearLayout llSubType, LinearLayout llSuggestion, LinearLayout llWish, YJPlayerView player, RecyclerView rvEpisodes, RecyclerView rvSubType, TextView tvBrief, TextView tvPostDanMu, TextView tvSubTypeRefresh, TextView tvTvPlayName, TextView tvWising) {
        // The local field count of 0 means the binding has no observable variables of its own to
        // register listeners on.
        super(bindingComponent, view, 0);
        this.cbDm = cbDm;
        this.llCacheVideo = llCacheVideo;
        this.llEpisodes = llEpisodes;
        this.llShare = llShare;
        this.llSubType = llSubType;
        this.llSuggestion = llSuggestion;
        this.llWish = llWish;
        this.player = player;
        this.rvEpisodes = rvEpisodes;
        this.rvSubType = rvSubType;
        this.tvBrief = tvBrief;
        this.tvPostDanMu = tvPostDanMu;
        this.tvSubTypeRefresh = tvSubTypeRefresh;
        this.tvTvPlayName = tvTvPlayName;
        this.tvWising = tvWising;
    }
}
