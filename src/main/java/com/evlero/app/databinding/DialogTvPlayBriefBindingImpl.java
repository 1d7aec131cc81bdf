/*
 * Fills six text views of the play-brief dialog from one TvPlay. They show the name, a line
 * joining country, rating, publish date and genre, and four lines that each put a fixed prefix
 * before the director, writer, actors or description. setTvPlay stores the play, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 for a full refresh. executeBindings
 * then takes and clears the flags, builds the strings, and hands each view both its new text and
 * the one applied last time.
 */
package com.evlero.app.databinding;

import android.util.SparseIntArray;
import android.view.View;


import adapter.BindingAdapters;

import com.evlero.app.R;
import com.evlero.app.beans.TvPlay;

public class DialogTvPlayBriefBindingImpl extends DialogTvPlayBriefBinding {

    /**
     * tv_close goes in slot 7, the last of the eight slots that mapBindings fills. Slots 0 to 6
     * are found through the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_close, 7);
    }
    // views
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;
    // texts last set on the views
    public String bName;
    public String bInfo;
    public String bDirector;
    public String bWriter;
    public String bActors;
    public String bDescription;

    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    public long mDirtyFlags = -1;
    public DialogTvPlayBriefBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogTvPlayBriefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[7]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // bind, so the texts are built even before any setTvPlay call, from a null play.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 lies outside the tvPlay bit 0x1 but inside the 0x3 mask that executeBindings
                // tests, so it forces all six texts to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the tvPlay variable
        if (1 == variableId) {
            setTvPlay((TvPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTvPlay(TvPlay tvPlay) {
        this.tvPlay = tvPlay;
        synchronized(this) {
            // OR-ing keeps any pending 0x2. The lock stops this write from racing with
            // executeBindings swapping the flags.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts, so listeners on this binding hear
        // about the new play.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No field of TvPlay is observed, so edits inside the same TvPlay object show only after
     * setTvPlay or invalidateAll runs again.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setTvPlay arriving during the bind leaves a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvPlay tvPlay = this.tvPlay;
        long tvPlayDirty = dirtyFlags & 0x3L;
        String tvPlayName = null;
        String infoText;
        String directorText;
        String writerText;
        String actorsText;
        String descriptionText;

        if (tvPlayDirty != 0) {
            String tvPlayDatePublished;
            String tvPlayCountry;
            String tvPlayAuthor;
            String tvPlayActors;
            String tvPlayDescription;
            String tvPlayDirector;
            String tvPlayGenre;
            float tvPlayRating;
            // A null play yields null strings and a 0.0F rating. The texts below are still built,
            // and string concatenation prints each null as the word null.
            if (tvPlay != null) {
                tvPlayGenre = tvPlay.getGenre();
                tvPlayRating = tvPlay.getRating();
                tvPlayDatePublished = tvPlay.getDatePublished();
                tvPlayDirector = tvPlay.getDirector();
                tvPlayCountry = tvPlay.getCountry();
                tvPlayAuthor = tvPlay.getAuthor();
                tvPlayActors = tvPlay.getActors();
                tvPlayDescription = tvPlay.getDescription();
                tvPlayName = tvPlay.getName();
            } else {
                tvPlayDatePublished = null;
                tvPlayCountry = null;
                tvPlayAuthor = null;
                tvPlayActors = null;
                tvPlayDescription = null;
                tvPlayDirector = null;
                tvPlayRating = 0.0F;
                tvPlayGenre = null;
            }

            directorText = "导演：" + tvPlayDirector;
            String countryText = tvPlayCountry + " ";
            writerText = "编剧：" + tvPlayAuthor;
            actorsText = "演员：" + tvPlayActors;
            descriptionText = "简介：" + tvPlayDescription;
            // country, rating, release date and genre separated by spaces
            infoText = countryText + tvPlayRating + " " + tvPlayDatePublished + " " + tvPlayGenre;
        } else {
            infoText = null;
            directorText = null;
            writerText = null;
            actorsText = null;
            descriptionText = null;
        }

        if (tvPlayDirty != 0) {
            BindingAdapters.setTextIfChanged(this.mboundView1, bName, tvPlayName);
            BindingAdapters.setTextIfChanged(this.mboundView2, bInfo, infoText);
            BindingAdapters.setTextIfChanged(this.mboundView3, bDirector, directorText);
            BindingAdapters.setTextIfChanged(this.mboundView4, bWriter, writerText);
            BindingAdapters.setTextIfChanged(this.mboundView5, bActors, actorsText);
            BindingAdapters.setTextIfChanged(this.mboundView6, bDescription, descriptionText);
        }
        if (tvPlayDirty != 0) {
            bName = tvPlayName;
            bInfo = infoText;
            bDirector = directorText;
            bWriter = writerText;
            bActors = actorsText;
            bDescription = descriptionText;
        }
    }
}
