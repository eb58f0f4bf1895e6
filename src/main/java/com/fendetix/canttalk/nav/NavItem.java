/*
 * Data for one navigation row: the activity to open, the extras to pass, a string and a drawable
 * resource id, and a secondary text. Every field except the secondary text is final.
 */
package com.fendetix.canttalk.nav;

import android.os.Bundle;

public class NavItem {

    /**
     * May be null, in which case NavItemViewHolder ignores taps on the row.
     */
    final public Class targetActivity;
    final public Bundle extras;
    final public int labelResId;
    final public int iconResId;

    private String secondaryLabel;

    public NavItem(Class targetActivity, Bundle extras, int labelResId, int iconResId, String secondaryLabel) {
        this.targetActivity = targetActivity;
        this.extras = extras;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
        this.secondaryLabel = secondaryLabel;
    }

    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public Class getTargetActivity() {
        return targetActivity;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public Bundle getExtras() {
        return extras;
    }
}
