/*
 * Binds one TvPlay to a list row with a thumbnail, an optional caption and a name. setItem and
 * invalidateAll only set a dirty bit (1 and 2 respectively) and request a rebind. The view updates
 * happen in executeBindings, which reads the item once and hides the caption when it is empty. It
 * also records the caption and name it sent so they can be passed as the previous values next
 * time.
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

public class LayoutItemTvPlayListBindingImpl extends LayoutItemTvPlayListBinding {

    public String lastCaption;
    public String lastName;

    /**
     * All bits are set initially and replaced by 2 when the constructor calls invalidateAll, which
     * forces the first pass to bind even before any item is set.
     */
    public long dirtyFlags = -1L;

    public final ImageView thumbView;
    public final TextView captionView;
    public final TextView nameView;

    public LayoutItemTvPlayListBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);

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

        // Schedules the first bind, so a row created without an item still gets null texts and a
        // hidden caption.
        invalidateAll();
    }

    @Override
    public final void setItem(TvPlay item) {
        this.item = item;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        TvPlay tvPlay = this.item;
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

            // TextUtils.isEmpty is true for both null and "", so a missing item or a blank caption
            // hides the caption view, while a caption such as "New" keeps it VISIBLE.
            boolean flag = TextUtils.isEmpty(caption);

            if ((flags & 3L) != 0L) {
                flags |= flag ? 8L : 4L;
            }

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
            setItem((TvPlay) value);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * No observable fields are tracked, since the super constructor is given a local field count
     * of 0.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
