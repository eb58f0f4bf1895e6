/*
 * Forwards each click on a view to the holder's onCheckClicked, passing along the view that was
 * clicked.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {

  private final ContactViewHolder holder;

  ContactClickListener(ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.onCheckClicked(v);
  }
}
