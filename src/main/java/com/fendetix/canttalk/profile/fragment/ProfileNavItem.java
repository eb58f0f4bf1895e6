package com.fendetix.canttalk.profile.fragment;

import android.os.Bundle;

import com.fendetix.canttalk.nav.NavItem;

/**
 * Nav row with a checked flag and a preference key; enabled controls whether the row can be used,
 * separate from checked.
 */
public class ProfileNavItem extends NavItem {
    public final boolean profileEnabled;
    private boolean enabled = true;

    private boolean checked;
    public final String key;

    /**
     * Short form for plain link rows: no key and profileEnabled false, and the last argument sets
     * checked, not enabled.
     */
    public ProfileNavItem(Class activity, Bundle params, int labelResId, int iconResId, String secondaryLabel, boolean enabled) {
        super(activity, params, labelResId, iconResId, secondaryLabel);
        this.profileEnabled = false;
        this.key = null;
        this.checked = enabled;
    }

    /**
     * Full form for toggle rows; key names the setting the switch stands for.
     */
    public ProfileNavItem(Class activity, Bundle params, int labelResId, int iconResId, String secondaryLabel, boolean profileEnabled, boolean checked, String key) {
        super(activity, params, labelResId, iconResId, secondaryLabel);
        this.profileEnabled = profileEnabled;
        this.checked = checked;
        this.key = key;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKey() {
        return key;
    }

    public boolean getProfileEnabled() {
        return this.profileEnabled;
    }
}
