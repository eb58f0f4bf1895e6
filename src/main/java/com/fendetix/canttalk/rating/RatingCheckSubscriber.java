/*
 * Runs the rating check on subscription, passing the stored context and the emitter to
 * RatingPrompt.checkRatingEligibility; shouldShowRatingPrompt subscribes it on the io scheduler.
 */
package com.fendetix.canttalk.rating;

import android.content.Context;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class RatingCheckSubscriber implements SingleOnSubscribe {
        private final Context context;

        RatingCheckSubscriber(Context context) {
            this.context = context;
        }

        @Override
        public void subscribe(SingleEmitter e) {
            RatingPrompt.checkRatingEligibility(context, e);
        }
    }
