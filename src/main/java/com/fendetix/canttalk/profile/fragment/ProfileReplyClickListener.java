/*
 * Click callback for the reply row that keeps the adapter and its holder, passing each click to
 * adapter.onReplyClicked, which reads the Voice bound to that holder.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;

import com.fendetix.canttalk.profile.ProfileNavReplyViewHolder;

final class ProfileReplyClickListener implements View.OnClickListener {

    private final ProfileAdapter adapter;
    private final ProfileNavReplyViewHolder holder;

    ProfileReplyClickListener(ProfileAdapter adapter,
            ProfileNavReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onReplyClicked(holder, view);
    }
}
