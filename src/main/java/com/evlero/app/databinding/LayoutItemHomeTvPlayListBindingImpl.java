/*
 * Binds one TvPlay to a home-list row holding a thumbnail, a caption and a name. setTvPlay stores
 * the item, sets bit 1 of dirtyFlags and requests a rebind, while invalidateAll sets bit 2
 * instead. executeBindings later snapshots and clears those bits under the object lock and, if
 * either bit is set, pushes the item's fields into the three views. The last* fields remember the
 * strings sent on the previous pass so the next pass can hand them to
 * BindingAdapters.setTextIfChanged alongside the new values.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evlero.app.beans.TvPlay;

public class LayoutItemHomeTvPlayListBindingImpl extends LayoutItemHomeTvPlayListBinding {

    public String lastCaption;
    public String lastName;

    /**
     * Starts at -1 so every bit reads as dirty, but the constructor's invalidateAll replaces that
     * with 2 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public final ImageView thumbView;
    public final TextView captionView;
    public final TextView nameView;

    public LayoutItemHomeTvPlayListBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);

        // Four slots: index 0 is the root LinearLayout, and 1 to 3 are the thumbnail, caption and
        // name views.
        Object[] bindings = mapBindings(component, root, 4, null, null);

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);

        thumbView = (ImageView) bindings[1];
        thumbView.setTag(null);

        captionView = (TextView) bindings[2];
        captionView.setTag(null);

        nameView = (TextView) bindings[3];
        nameView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void setTvPlay(TvPlay tvPlay) {
        this.mTvPlay = tvPlay;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;

        // Reading and clearing in one locked step means a setTvPlay that lands during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        TvPlay tvPlay = this.mTvPlay;
        String caption = null;
        String name = null;
        String thumb = null;
        int captionVisibility = View.VISIBLE;

        if ((flags & 3L) != 0L) {
            if (tvPlay != null) {
                thumb = tvPlay.getThumb();
                name = tvPlay.getName();
                caption = tvPlay.getCaption();
            }

            boolean flag = TextUtils.isEmpty(caption);

            if ((flags & 3L) != 0L) {
                flags |= flag ? 8L : 4L;
            }

            // A caption of "" or null gives GONE; any other text, such as "HD", gives VISIBLE.
            captionVisibility = flag ? View.GONE : View.VISIBLE;
        }

        if ((flags & 3L) != 0L) {
            BindingAdapters.loadImage(thumbView, thumb);
            BindingAdapters.setTextIfChanged(captionView, lastCaption, caption);
            captionView.setVisibility(captionVisibility);
            BindingAdapters.setTextIfChanged(nameView, lastName, name);
        }

        if ((flags & 3L) != 0L) {
            lastCaption = caption;
            lastName = name;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        if (1 == variableId) {
            setTvPlay((TvPlay) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
