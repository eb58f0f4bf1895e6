package com.fendetix.canttalk.profile.fragment;

import android.view.View;

/**
 * Forwards every click on the row's switch to the holder's switch handler, so a tap on it
 * counts as a switch toggle.
 */
final class NavItemClickListener implements View.OnClickListener{
    private final ProfileNavItemViewHolder holder;

    NavItemClickListener(ProfileNavItemViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onSwitchClick(view);
    }
}
