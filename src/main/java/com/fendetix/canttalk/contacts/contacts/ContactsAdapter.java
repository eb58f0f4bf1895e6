/*
 * Adapter for the contact list that tracks which contacts are checked. It keeps two sets, the
 * selection loaded by setItems and the live selection changed by checkbox clicks and the
 * select-all actions, and reports unsaved changes by comparing them. Binding reads the live set,
 * so a recycled row's checkbox follows the selection.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.list.adapter.SearchableAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactsAdapter extends SearchableAdapter {

    /**
     * Baseline selection as last loaded or saved; only setItems changes it.
     */
    private final Set<Contact> initialItems = new HashSet<>();
    private final Set<Contact> selectedItems = new HashSet<>();

    @Override
    protected void bindItem(RecyclerView.ViewHolder item, int position, int viewType) {
        bindContact((ContactViewHolder) item, position, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    public ContactsAdapter(Context context) {
        super(context);
    }

    protected ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.row_contact, parent, false);
        ContactViewHolder holder = new ContactViewHolder(row);
        holder.setSelectionListener(new ContactCheckListener(this, holder));
        return holder;
    }

    final void onItemChecked(ContactViewHolder holder, boolean isChecked) {
        // The contact is found by the holder's current adapter position, because the same holder
        // is reused for different rows.
        Contact contact = (Contact) getItem(holder.getAdapterPosition());
        if (isChecked) {
            selectedItems.add(contact);
        } else {
            selectedItems.remove(contact);
        }
    }

    protected void bindContact(ContactViewHolder holder, int position, int viewType) {
        Contact data = (Contact) getItem(position);
        holder.bind(data, selectedItems.contains(data));
    }

    /**
     * Set equality ignores order, so checking and then unchecking the same contact leaves no
     * change.
     */
    public boolean hasChanges() {
        return !initialItems.equals(selectedItems);
    }

    /**
     * Returns the live set itself, not a copy, so callers see later edits, and changes they make
     * reach the adapter.
     */
    public Set<Contact> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Both sets receive the same contacts, so hasChanges is false right after this call.
     */
    public void setItems(List<Contact> contacts) {
        selectedItems.clear();
        selectedItems.addAll(contacts);

        initialItems.clear();
        initialItems.addAll(contacts);
    }

    public void selectAll() {
        selectedItems.addAll(getItems());
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
}
