/*
 * Switch callback bound to one nav item holder; it forwards the switch's new state to
 * adapter.onItemToggled, which updates the item and notifies the adapter's listener.
 */
package com.fendetix.canttalk.profile.fragment;

final class ProfileItemToggleListener implements ProfileNavItemViewHolder.OnSwitchToggleListener {

    private final ProfileAdapter adapter;
    private final ProfileNavItemViewHolder holder;

    ProfileItemToggleListener(ProfileAdapter adapter,
            ProfileNavItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onToggled(boolean on) {
        adapter.onItemToggled(holder, on);
    }
}
