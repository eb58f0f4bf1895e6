/*
 * Models one row of the profile list: a NavItem link to an activity, with params, label, icon and
 * secondary text, plus an optional switch identified by a string key. hasSwitch and key are fixed
 * at construction, while the checked and enabled flags can change afterwards.
 */
package com.fendetix.canttalk.profile.fragment;

import android.os.Bundle;

import com.fendetix.canttalk.nav.NavItem;

public class ProfileNavItem extends NavItem {
    public final boolean hasSwitch;
    /**
     * Starts true; buildNavItems sets it to false on the apps row while the app is locked.
     */
    private boolean enabled = true;

    /**
     * Unlike hasSwitch and key this is mutable, so a row's switch state can be updated after the
     * row is built.
     */
    private boolean checked;
    public final String key;

    /**
     * Short form for plain link rows: no key and no switch.
     */
    public ProfileNavItem(Class activity, Bundle params, int labelResId, int iconResId, String secondaryLabel, boolean checked) {
        super(activity, params, labelResId, iconResId, secondaryLabel);
        this.hasSwitch = false;
        this.key = null;
        this.checked = checked;
    }

    public ProfileNavItem(Class activity, Bundle params, int labelResId, int iconResId, String secondaryLabel, boolean hasSwitch, boolean checked, String key) {
        super(activity, params, labelResId, iconResId, secondaryLabel);
        this.hasSwitch = hasSwitch;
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

    public boolean hasSwitch() {
        return this.hasSwitch;
    }
}
