/*
 * Adapter that turns a RatingItem in a ProgressAdapter list into a two-step rating prompt row.
 * Each prompt row gets listeners that call back into this adapter with the row's holder; the
 * adapter looks up the row's current item and acts by its stage. At INITIAL, yes moves the row to
 * RATING and no to FEEDBACK by replacing the item. At FEEDBACK or RATING, any button records the
 * answer with RatingPrompt, removes the row and logs it to Analytics, and yes also opens feedback
 * mail or the store.
 */
package com.fendetix.canttalk.components.rating;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.RowRatingPromptBinding;
import com.fendetix.canttalk.rating.RatingPrompt;
import com.fendetix.canttalk.support.Analytics;
import com.fendetix.canttalk.support.FeedbackHelper;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.list.fragment.ProgressAdapter;

public class RatingAdapter extends ProgressAdapter {

    // view type used for the rating prompt row
    private static final int TYPE_RATING_PROMPT = -2;

    protected RatingAdapter(final Context context) {
        super(context);
    }

    @Override protected void bindItem(final RecyclerView.ViewHolder holder, final int position, final int itemViewType) {
        bindViewHolder((BaseViewHolder) holder, position, itemViewType);
    }

    @Override protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int itemViewType) {
        return createHolder(parent, itemViewType);
    }

    protected BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_RATING_PROMPT:
                viewHolder = createRatingHolder(parent);
        }
        return viewHolder;
    }

    private RatingViewHolder createRatingHolder(final ViewGroup parent) {
        RowRatingPromptBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_rating_prompt, parent, false);
        final RatingViewHolder viewHolder = new RatingViewHolder(binding);
        // Each listener keeps the holder, not a position, because the row can move or be replaced
        // after creation.
        binding.laterButton.setOnClickListener(new AskLaterClickListener(this, viewHolder));
        binding.yesButton.setOnClickListener(new PositiveClickListener(this, viewHolder, binding));
        binding.noButton.setOnClickListener(new NegativeClickListener(this, viewHolder, binding));
        return viewHolder;
    }

    final void onAskLaterClicked(final RatingViewHolder viewHolder, final View view) {
        // getAdapterPosition reflects pending removals and replacements, so the index matches the
        // item list at tap time.
        final int index = viewHolder.getAdapterPosition();
        // A second tap on a row that the first one removed has no position.
        if (index == RecyclerView.NO_POSITION) return;
        RatingItem item = (RatingItem) getItem(index);
        // INITIAL has no case: the later button is hidden at that stage, and a tap would do
        // nothing.
        switch (item.stage) {
            case FEEDBACK:
                RatingPrompt.setAskLater();
                removeAt(index);
                Analytics.logFeedbackResponse(getContext(), Analytics.RatingResponse.ASK_LATER);
                break;
            case RATING:
                RatingPrompt.setAskLater();
                removeAt(index);
                Analytics.logRatingResponse(getContext(), Analytics.RatingResponse.ASK_LATER);
                break;
        }
    }

    final void onPositiveClicked(final RatingViewHolder viewHolder, final RowRatingPromptBinding binding, final View view) {
        final int index = viewHolder.getAdapterPosition();
        // A second tap on a row that the first one removed has no position.
        if (index == RecyclerView.NO_POSITION) return;
        RatingItem item = (RatingItem) getItem(index);
        switch (item.stage) {
            case INITIAL:
                // The later button is shown on the tapped row at once; the new item's bind also
                // shows it, since its stage is no longer INITIAL.
                binding.laterButton.setVisibility(View.VISIBLE);
                binding.laterSpacer.setVisibility(View.VISIBLE);
                // The item is swapped for a new RATING item with the positive title and review
                // text, so a second yes on this row opens the store.
                replace(index, new RatingItem(R.string.rating_title_positive, R.string.rating_text_review, RatingItem.Stage.RATING));
                animateReveal(viewHolder.itemView);
                Analytics.logInitialRatingResponse(getContext(), Analytics.RatingResponse.POSITIVE);
                Analytics.logRatingPopup(getContext());
                break;
            case FEEDBACK:
                RatingPrompt.markFeedbackLeft();
                // The answer is stored and the row removed before the feedback mail starts, so the
                // prompt is not shown again in this list.
                removeAt(index);
                FeedbackHelper.sendFeedback(getContext(), R.string.email_feedback_subject, false);
                Analytics.logFeedbackResponse(getContext(), Analytics.RatingResponse.POSITIVE);
                break;
            case RATING:
                RatingPrompt.markRated();
                removeAt(index);
                Intent intent = StoreLauncher.buildAppStoreIntent();
                getContext().startActivity(intent);
                Analytics.logRatingResponse(getContext(), Analytics.RatingResponse.POSITIVE);
                break;
        }
    }

    final void onNegativeClicked(final RatingViewHolder viewHolder, final RowRatingPromptBinding binding, final View view) {
        final int index = viewHolder.getAdapterPosition();
        // A second tap on a row that the first one removed has no position.
        if (index == RecyclerView.NO_POSITION) return;
        RatingItem item = (RatingItem) getItem(index);
        switch (item.stage) {
            case INITIAL:
                binding.laterButton.setVisibility(View.VISIBLE);
                binding.laterSpacer.setVisibility(View.VISIBLE);
                // A no at INITIAL moves the row to FEEDBACK with the negative title and feedback
                // text; a following yes sends feedback and a following no records the refusal.
                replace(index, new RatingItem(R.string.rating_title_negative, R.string.rating_text_feedback, RatingItem.Stage.FEEDBACK));
                animateReveal(viewHolder.itemView);
                Analytics.logInitialRatingResponse(getContext(), Analytics.RatingResponse.NEGATIVE);
                Analytics.logFeedbackPopup(getContext());
                break;
            case FEEDBACK:
                RatingPrompt.setDeclinedToFeedback();
                removeAt(index);
                Analytics.logFeedbackResponse(getContext(), Analytics.RatingResponse.NEGATIVE);
                break;
            case RATING:
                RatingPrompt.setDeclinedToRate();
                removeAt(index);
                Analytics.logRatingResponse(getContext(), Analytics.RatingResponse.NEGATIVE);
                break;
        }
    }

    private void animateReveal(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The circle grows from the top-left corner to a radius of half the view's diagonal;
            // for example, a 1080 by 300 view gives hypot(540, 150), about 560 px. Below Lollipop
            // no animation runs.
            Animator animator = ViewAnimationUtils.createCircularReveal(view, 0, 0, 0f, (float) Math.hypot(view.getWidth() / 2, view.getHeight() / 2));
            animator.start();
        }

    }

    protected void bindViewHolder(final BaseViewHolder holder, final int position, final int viewType) {
        // Only prompt rows are bound here; other view types are left as created.
        switch (viewType) {
            case TYPE_RATING_PROMPT:
                ((RatingViewHolder) holder).bind((RatingItem) getItem(position));
                break;
        }
    }

    /**
     * RatingItem rows get the prompt type; anything else keeps the base adapter's view type.
     */
    @Override protected int getBaseViewType(final int position) {
        if (getItem(position) instanceof RatingItem) {
            return TYPE_RATING_PROMPT;
        }
        return super.getBaseViewType(position);
    }

}
