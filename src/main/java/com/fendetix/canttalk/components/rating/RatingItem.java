/*
 * Data for one rating prompt row: title and text resources plus its stage; the one-argument form
 * starts at INITIAL with the app name as text.
 */
package com.fendetix.canttalk.components.rating;

import com.fendetix.canttalk.R;

public class RatingItem {
    public final int titleRes;
    public final int textRes;

    public Stage stage;

    public RatingItem(final int titleRes, final int textRes, final Stage stage) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.stage = stage;

    }

    public RatingItem(final int titleRes) {
        this.titleRes = titleRes;
        this.textRes = R.string.app_name;
        this.stage = Stage.INITIAL;
    }

    public enum Stage {
        INITIAL, FEEDBACK, RATING
    }
}
