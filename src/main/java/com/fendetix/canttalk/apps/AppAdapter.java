/*
 * Searchable list of app phrases with a checkbox and a settings button on each row. Each row's
 * holder gets listeners that call back into the adapter, which adds or removes the phrase from
 * selectedItems and forwards settings clicks to an AppSettingsListener. setItems records a
 * baseline in savedSelection, and hasChanges compares that baseline with the live selection.
 */
package com.fendetix.canttalk.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.list.adapter.SearchableAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppAdapter extends SearchableAdapter<Phrase, AppViewHolder> {

    /**
     * Baseline from the last setItems call; it is changed only there.
     */
    private final Set<Phrase> savedSelection = new HashSet<>();
    private final Set<Phrase> selectedItems = new HashSet<>();
    private AppSettingsListener listener;

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    protected AppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.row_app, parent, false);
        final AppViewHolder holder = new AppViewHolder(itemView);
        holder.setListener(new AppCheckListener(this, holder));
        holder.settingsBtn.setOnClickListener(new AppSettingsClickListener(this, holder));

        return holder;
    }

    final void updateSelection(AppViewHolder holder, boolean isChecked) {
        // The phrase is looked up by the holder's current adapter position, so the tap maps to
        // whatever item the recycled row shows now.
        Phrase app = getItem(holder.getAdapterPosition());
        if(isChecked) {
            selectedItems.add(app);
        } else {
            selectedItems.remove(app);
        }
    }

    final void onSettingsClicked(AppViewHolder holder, View view) {
        if(listener != null) {
            Phrase selected = getItem(holder.getAdapterPosition());
            listener.onSettingsRequested(selected);
        }
    }

    @Override
    protected void bindItem(AppViewHolder holder, int position, int viewType) {
        Phrase phrase = getItem(position);
        holder.bind(phrase, selectedItems.contains(phrase));
    }

    public boolean hasChanges() {
        // Set equality ignores order, so checking again an app that was unchecked makes this false
        // again.
        return !savedSelection.equals(selectedItems);
    }

    /**
     * Returns the live set, not a copy, so callers that keep it see later changes.
     */
    public Set<Phrase> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Both sets get the same contents, so hasChanges is false right after this call; no
     * notifyDataSetChanged is issued here.
     */
    public void setItems(List<Phrase> selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);

        this.savedSelection.clear();
        this.savedSelection.addAll(selectedItems);
    }

    public void selectAll() {
        // Adds to the existing selection, and the set ignores phrases that are already selected.
        selectedItems.addAll(getItems());
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void setListener(AppSettingsListener listener) {
        this.listener = listener;
    }

    public interface AppSettingsListener {
        void onSettingsRequested(Phrase app);
    }
}
