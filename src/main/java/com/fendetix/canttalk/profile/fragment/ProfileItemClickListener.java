/*
 * Row click callback that keeps the adapter and holder from creation and forwards each click on
 * the row to adapter.onItemClicked.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;

final class ProfileItemClickListener implements View.OnClickListener {

    private final ProfileAdapter adapter;
    private final ProfileNavItemViewHolder holder;

    ProfileItemClickListener(ProfileAdapter adapter,
            ProfileNavItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked(holder, view);
    }
}
