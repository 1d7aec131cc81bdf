/*
 * Binds one TvPlay to a search-result card showing a poster, a name and four labelled text fields.
 * setItem records the item and marks bit 1 dirty, and invalidateAll marks bit 2. executeBindings
 * takes and clears the flags under the lock and, when either bit is set, loads the poster and sets
 * each text view. It then saves the texts it used into the last* fields for the following pass.
 */
package com.evlero.app.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.evlero.app.beans.TvPlay;

public class LayoutItemSearchListBindingImpl extends LayoutItemSearchListBinding {

    public String lastName;
    public String lastDirector;
    public String lastAuthor;
    public String lastActors;
    public String lastDescription;

    /**
     * Mask 3 in executeBindings covers both bit 1 from setItem and bit 2 from invalidateAll; the
     * initial -1 is overwritten by the constructor.
     */
    public long dirtyFlags = -1L;

    public final ImageView posterView;
    public final TextView nameView;
    public final TextView directorView;
    public final TextView authorView;
    public final TextView actorsView;
    public final TextView descriptionView;

    public LayoutItemSearchListBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);

        // Seven slots: the root CardView at index 0, then the poster and the five text views in
        // the order they are assigned.
        Object[] bindings = mapBindings(component, root, 7, null, null);

        CardView cardView = (CardView) bindings[0];
        cardView.setTag(null);

        posterView = (ImageView) bindings[1];
        posterView.setTag(null);

        nameView = (TextView) bindings[2];
        nameView.setTag(null);

        directorView = (TextView) bindings[3];
        directorView.setTag(null);

        authorView = (TextView) bindings[4];
        authorView.setTag(null);

        actorsView = (TextView) bindings[5];
        actorsView.setTag(null);

        descriptionView = (TextView) bindings[6];
        descriptionView.setTag(null);

        setRootTag(root);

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
        String director, author, actors, description;
        String name, poster;

        // With an item present, each labelled value is its prefix plus the getter's result, so a
        // director of X becomes the director prefix followed by X. For a null item, Java
        // concatenation turns each null into the text null, so each of those views shows its
        // prefix followed by null.
        if ((flags & 3L) != 0L) {
            if (tvPlay != null) {
                poster = tvPlay.getThumb();
                director = tvPlay.getDirector();
                author = tvPlay.getAuthor();
                actors = tvPlay.getActors();
                description = tvPlay.getDescription();
                name = tvPlay.getName();
            } else {
                // A null item still gives all four labelled fields below their label, with null
                // values.
                poster = name = director = author = actors = description = null;
            }

            // Name and poster are used as they are; only these four fields get a label.
            director = "导演:" + director;
            author = "编剧:" + author;
            actors = "演员:" + actors;
            description = "简介:" + description;
        } else {
            // With neither bit set nothing below runs, so these nulls never reach the views or the
            // last* fields.
            poster = name = director = author = actors = description = null;
        }

        if ((flags & 3L) != 0L) {
            BindingAdapters.loadImage(posterView, poster);
            BindingAdapters.setTextIfChanged(nameView, lastName, name);
            BindingAdapters.setTextIfChanged(directorView, lastDirector, director);
            BindingAdapters.setTextIfChanged(authorView, lastAuthor, author);
            BindingAdapters.setTextIfChanged(actorsView, lastActors, actors);
            BindingAdapters.setTextIfChanged(descriptionView, lastDescription, description);
        }

        // Saved only after the views are set, so the next pass gives setTextIfChanged the labelled
        // strings it last sent rather than the raw getter values.
        if ((flags & 3L) != 0L) {
            lastName = name;
            lastDirector = director;
            lastAuthor = author;
            lastActors = actors;
            lastDescription = description;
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
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean flag = true;

        if (1 == variableId) {
            setItem((TvPlay) object);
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
