/*
 * Base binding for the play-brief dialog. It keeps the tvClose view and the current TvPlay, and
 * leaves it to subclasses how setTvPlay stores the play and refreshes the texts.
 */
package com.evlero.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlero.app.beans.TvPlay;

abstract public class DialogTvPlayBriefBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView tvClose;

    // variables
    public TvPlay tvPlay;

    public DialogTvPlayBriefBinding(Object _bindingComponent, View _root, android.widget.TextView tvClose) {
        super(_bindingComponent, _root, 0);
        this.tvClose = tvClose;
    }

    public abstract void setTvPlay(TvPlay tvPlay);
}
