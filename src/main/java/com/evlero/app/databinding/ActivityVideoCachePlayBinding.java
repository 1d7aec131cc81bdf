/*
 * Base binding for a layout whose one bound view is a YJPlayerView, which the constructor stores.
 * Zero is passed as the observable field count, so nothing is watched for changes.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ActivityVideoCachePlayBinding extends ViewDataBinding {

    // views
    public final com.evlero.app.weiget.video.YJPlayerView player;

    public ActivityVideoCachePlayBinding(Object _bindingComponent, View _root, com.evlero.app.weiget.video.YJPlayerView player) {
        super(_bindingComponent, _root, 0);
        this.player = player;
    }
}
