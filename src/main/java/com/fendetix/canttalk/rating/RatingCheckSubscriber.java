package com.fendetix.canttalk.rating;

import a.a.h_2;

import android.content.Context;

/**
 * Holds the context that checkRatingEligibility needs for the install-date check.
 */
final class RatingCheckSubscriber implements a.a.i {
        private final Context context;

        RatingCheckSubscriber(Context context) {
            this.context = context;
        }

        @Override
        public void a(h_2 e) {
            RatingPrompt.checkRatingEligibility(context, e);
        }
    }
