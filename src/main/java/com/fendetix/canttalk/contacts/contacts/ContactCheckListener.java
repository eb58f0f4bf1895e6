/*
 * Bridges a view holder's checkbox click to the adapter, passing the holder so the adapter can
 * find the contact at the holder's current position.
 */
package com.fendetix.canttalk.contacts.contacts;

final class ContactCheckListener implements ContactViewHolder.SelectionListener {

    private final ContactsAdapter adapter;
    private final ContactViewHolder holder;

    ContactCheckListener(ContactsAdapter adapter, ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onChecked(boolean isChecked) {
        adapter.onItemChecked(holder, isChecked);
    }
}
