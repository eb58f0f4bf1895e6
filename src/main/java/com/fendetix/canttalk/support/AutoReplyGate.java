/*
 * Answers one yes/no check: true only when the state is non-null and active, the app is not
 * premium, and neither trial-expired flag in CantTalkRepository is set.
 */
package com.fendetix.canttalk.support;

import android.content.Context;

import com.fendetix.core.AppInitializer;
import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.rating.CantTalkRepository;

public class AutoReplyGate
{

    private static boolean isNotificationAllowed(Context c)
    {
        return !AppInitializer.isPremium(c) && !CantTalkRepository.isTrialExpiredShown();
    }

    public static boolean shouldAutoRespond(Context c, AppState state)
    {
        return state != null && state.isActive() && isNotificationAllowed(c) && !CantTalkRepository.isTrialExpiredNotifShown();
    }
}
