/*
 * Binds a RatingItem to a card row with a title, a subtitle and three buttons. setPrompt or
 * invalidateAll mark the flags under the object's lock and ask for a rebind. executeBindings later
 * takes the flags under the same lock and writes the views from one snapshot of the prompt. The
 * stage decides whether the subtitle is shown, and a non-zero title resource decides whether any
 * strings are loaded. The buttons and the spacer are only exposed as fields, so executeBindings
 * never touches them.
 */
package com.fendetix.canttalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.components.rating.RatingItem;

/**
 * Binding for the rating prompt row. Bits 1 and 2 in dirtyFlags mean "prompt changed" and "rebind
 * everything"; higher bits are set only inside executeBindings() to pick which strings to load.
 */
public class RowRatingPromptBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 6 of the array built by mapBindings; slots 0 to 2 are the views
     * that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardView;
    private final TextView titleText;
    private final TextView subtitleText;
    public final Button laterButton;
    public final Space laterSpacer;
    public final Button noButton;
    public final Button yesButton;
    private RatingItem prompt;
    /**
     * Starts as all bits set so the first executeBindings() pass sees every flag as dirty.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rating_later, 3);
        sViewsWithIds.put(R.id.rating_later_spacer, 4);
        sViewsWithIds.put(R.id.rating_no, 5);
        sViewsWithIds.put(R.id.rating_yes, 6);
    }

    public RowRatingPromptBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the card, the two text views, then the four id-mapped views in index order.
        Object[] objects = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) objects[0];
        // The binding tags on the bound views are cleared once they are found, and setRootTag then
        // ties this binding to the root view.
        this.cardView.setTag(null);
        this.titleText = (TextView) objects[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) objects[2];
        this.subtitleText.setTag(null);
        this.laterButton = (Button) objects[3];
        this.laterSpacer = (Space) objects[4];
        this.noButton = (Button) objects[5];
        this.yesButton = (Button) objects[6];
        setRootTag(view);
        // Queues the first bind so a new row fills its views without a separate call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the rebind-everything bit, which executeBindings() treats like a prompt change
            // because it masks with 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a setter or from invalidateAll, counts as pending until
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The prompt may be null; executeBindings() then shows no title, no subtitle and a visible
     * subtitle view.
     */
    public void setPrompt(RatingItem prompt) {
        this.prompt = prompt;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Both calls run after the field and the flag are written, so the rebind they schedule
        // reads the new prompt.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change callback is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setPrompt that arrives while
            // the views are being written marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleTextRes = 0;
        RatingItem prompt = this.prompt;
        java.lang.String titleTextString = null;
        java.lang.String promptTitleResString = null;
        java.lang.String subtitleTextString = null;
        int subtitleTextVisibility = 0;
        boolean promptTitleResIsNotZero = false;
        com.fendetix.canttalk.components.rating.RatingItem.Stage promptStage = null;

        // Worked case: a prompt in stage INITIAL with a non-zero titleRes sets bits 128, 8 and 32,
        // so both strings are loaded and the subtitle is GONE; any other stage sets bit 64 and
        // leaves it VISIBLE.
        if ((dirtyFlags & 3) != 0) {

            if (prompt != null) {
            // read prompt.stage
                promptStage = prompt.stage;
            // read prompt.titleRes
                titleTextRes = prompt.titleRes;
            }


            // read prompt.stage == RatingItem.Stage.INITIAL
            boolean promptStageInitial = (promptStage) == (com.fendetix.canttalk.components.rating.RatingItem.Stage.INITIAL);
            // read prompt.titleRes != 0
            promptTitleResIsNotZero = (titleTextRes) != (0);
        if((dirtyFlags & 3) != 0) {
            if(promptStageInitial) {
                    dirtyFlags |= 128;
            }
            else {
                    dirtyFlags |= 64;
            }
        }
        // Bit 8 gates the subtitle string and bit 32 the title string; with titleRes 0 only bits 4
        // and 16 are set, and neither getString call below runs.
        if((dirtyFlags & 3) != 0) {
            if(promptTitleResIsNotZero) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
            }
            else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
            }
        }

            // read prompt.stage == RatingItem.Stage.INITIAL ? View.GONE : View.VISIBLE
            subtitleTextVisibility = ((promptStageInitial) ? (View.GONE) : (View.VISIBLE));
        }
        // read prompt.textRes
        if ((dirtyFlags & 8) != 0) {
            // Runs only when titleRes is non-zero, and then textRes must name a valid string,
            // since Context.getString throws Resources.NotFoundException for an unknown id.
            subtitleTextString = getRoot().getContext().getString(prompt != null ? prompt.textRes : 0);
        }
        // read prompt.titleRes
        if ((dirtyFlags & 32) != 0) {
            promptTitleResString = getRoot().getContext().getString(titleTextRes);
        }
        if ((dirtyFlags & 3) != 0) {
            // title and subtitle are only filled in when the prompt has a title
            if (!promptTitleResIsNotZero) {
                subtitleTextString = null;
            } else {
                titleTextString = promptTitleResString;
            }
        } else {
            subtitleTextString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // All three view writes share the 3 mask, so a pass that finds neither bit set leaves
            // the card as it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextString);
            this.subtitleText.setVisibility(subtitleTextVisibility);
        }
    }
    public static RowRatingPromptBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the row_rating_prompt layout is accepted; any other tag,
        // including null, throws before a binding is built.
        if (!"layout/row_rating_prompt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRatingPromptBinding(bindingComponent, view);
    }

    /**
     * No variable is set by id; the adapter calls setPrompt.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
