/*
 * Holds the six views of one short-video list item, including an IJKVideoView, as public final
 * fields assigned once in the constructor.
 */
package com.evlero.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.weiget.video.IJKVideoView;

/**
 * Views of the layout_item_sms_list layout, each assigned once in the constructor.
 */
public abstract class LayoutItemSmsListBinding extends ViewDataBinding {
    public final Button btnEnterDetail;
    public final ImageView igBgSms;
    public final ImageView igPlay;
    public final IJKVideoView player;
    public final TextView tvPlayState;
    public final TextView tvName;

    /**
     * Two ImageView parameters and two TextView parameters each share a type, so the subclass must
     * pass them in the declared order.
     */
    public LayoutItemSmsListBinding(Object bindingComponent, View view, Button btnEnterDetail, ImageView igBgSms, ImageView igPlay, IJKVideoView player, TextView tvPlayState, TextView tvName) {
        // No local observable fields are tracked (count 0).
        super(bindingComponent, view, 0);
        this.btnEnterDetail = btnEnterDetail;
        this.igBgSms = igBgSms;
        this.igPlay = igPlay;
        this.player = player;
        this.tvPlayState = tvPlayState;
        this.tvName = tvName;
    }
}
