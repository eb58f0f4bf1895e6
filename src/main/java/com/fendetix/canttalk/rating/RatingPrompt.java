package com.fendetix.canttalk.rating;

import android.content.Context;

import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.Prefs;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RatingPrompt {
    private static final String TAG = RatingPrompt.class.getSimpleName();

    /**
     * Emits true only when every check passes (not rated, cool-downs over, active profiles, enough
     * replies). Any failure emits false.
     */
    public static Single<Boolean> shouldShowRatingPrompt(final Context context) {
        return Single.create(new RatingCheckSubscriber(context))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The checks run in order and each stops the chain early. The time checks read only prefs, so
     * they run before any database query.
     */
    static final void checkRatingEligibility(Context context, SingleEmitter emitter) {
        //First check if it's too soon
        if (!isEligibleToRate(context)) {
            emitter.onSuccess(false);
            return;
        }

        //Not too soon. Now check if we have active profiles
        ProfileDatabaseAccess.getActiveProfiles()
                .subscribe(new ProfilesConsumer(emitter));
    }

    /**
     * An empty profile list emits false without querying usages. Errors from loading usages are
     * turned into false by onRatingError.
     */
    static final void onProfilesLoaded(SingleEmitter emitter, List profiles) {
        if (profiles.isEmpty()) {
            DebugUtils.log(TAG, "No active profiles..");
            emitter.onSuccess(false);
        } else {
            //Profiles are OK. Now check if we have enough usages
            CantTalkRepository.getAllUsages()
                    .subscribe(new RepliesConsumer(emitter), new ErrorEmitterConsumer(emitter));
        }
    }

    static final void onRepliesCounted(SingleEmitter emitter, List replies) {
        // Needs at least 10 replies. Exactly 10 passes and 9 does not.
        final boolean enoughReplies = replies.size() >= 10;
        if (!enoughReplies) {
            DebugUtils.log(TAG, "Not enough replies sent..");
        }
        emitter.onSuccess(enoughReplies);
    }

    /** Called if we encounter any error */
    static final void onRatingError(SingleEmitter emitter, Throwable throwable ) {
        // The error is passed to the reporter and then swallowed, so subscribers only ever see
        // false.
        throwable.printStackTrace();
        emitter.onSuccess(false);
    }

    /**
     * Returns false as soon as any check fails. A missing pref reads as 0, which skips that
     * cool-down.
     */
    private static boolean isEligibleToRate(Context context) {
        boolean eligible = false;
        if (hasRated()) {
            DebugUtils.log(TAG, "Already rated..");
        } else {
            //Now check if we can prompt for rating
            long time = getFeedbackDate();
            // A feedback date of 0 means feedback was never left.
            if (time > 0) {
                //We've already provided feedback. Prompt for rating again after two weeks
                final long now = System.currentTimeMillis();
                long diff = now - time;

                //Convert to larger time unit since this is such a large span
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days < 14) {
                    DebugUtils.log(TAG, "Only " + days + " days since feedback..");
                    return eligible;
                } else {
                    //If we have feedback for this build, don't prompt. We can still prompt later if there is a new build
                    final int feedbackBuild = getFeedbackBuild();
                    // Blocks only when the saved build equals the current build, 38. Feedback on
                    // an older build allows a prompt once 14 days have passed.
                    if (feedbackBuild == 38) {
                        DebugUtils.log(TAG, "Already left feedback for this build..");
                        return eligible;
                    }
                }
            }

            //Check other prereqs
            time = getAskLaterDate();
            if (time > 0) {
                //We've already opted to ask later
                //Prompt for returning user in two weeks if asked later
                final long now = System.currentTimeMillis();
                long diff = now - time;

                //Convert to larger time unit since this is such a large span
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days < 14) {
                    DebugUtils.log(TAG, "Only " + days + " days since ask later..");
                    return eligible;
                }
            }
            //Now check install date
            final long diff = CantTalkRepository.getDaysSinceInstall(context);
            // The install must be at least 7 days old. A value of 6 still blocks.
            if (diff < 7) {
                DebugUtils.log(TAG, "Only " + diff + " days since install..");
            } else {
                eligible = true;
            }
        }

        return eligible;
    }

    /*Data storage of rating choices*/
    /** Mark rated (to never ask again)*/
    public static void markRated() {
        Prefs.putBoolean("RATED", true);
    }

    /** Mark feedback left. User will not be asked to rate again until at least 14 days */
    public static void markFeedbackLeft() {
        Prefs.putLong("LEFT_FEEDBACK_DATE", System.currentTimeMillis());
        // This must stay the same as the build number checked in isEligibleToRate, or the
        // per-build block will never match.
        saveFeedbackBuild(38);
    }

    private static void saveFeedbackBuild(int versionBuild) {
        Prefs.putInt("LEFT_FEEDBACK_BUILD", versionBuild);
    }

    private static boolean hasRated() {
        return Prefs.getBoolean("RATED");
    }

    private static long getFeedbackDate() {
        return Prefs.getLong("LEFT_FEEDBACK_DATE");
    }

    private static int getFeedbackBuild() {
        return Prefs.getInt("LEFT_FEEDBACK_BUILD");
    }

    public static void setAskLater() {
        Prefs.putLong("ASK_LATER", System.currentTimeMillis());
    }

    private static long getAskLaterDate() {
        return Prefs.getLong("ASK_LATER");
    }

    /**
     * Nothing in isEligibleToRate reads this key, so declining does not stop later prompts.
     */
    public static void setDeclinedToRate() {
        Prefs.putLong("DECLINED_TO_RATE", System.currentTimeMillis());
    }

    /**
     * isEligibleToRate does not read this key either.
     */
    public static void setDeclinedToFeedback() {
        Prefs.putLong("DECLINED_TO_FEEDBACK", System.currentTimeMillis());
    }
}
