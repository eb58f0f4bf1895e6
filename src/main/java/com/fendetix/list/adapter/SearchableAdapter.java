/*
 * Keeps a master copy of every added item beside the displayed list and can narrow the display to
 * items whose search text matches a query. filter rebuilds the displayed list from the master copy
 * each time, so successive queries never compound, and resetFilter restores everything.
 */
package com.fendetix.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fendetix.list.fragment.ProgressAdapter;

import java.util.ArrayList;
import java.util.Collection;

public abstract class SearchableAdapter<T extends Searchable, VH extends RecyclerView.ViewHolder> extends ProgressAdapter<T, VH> {

    /**
     * Holds the last filter result before it is copied into the displayed list.
     */
    private ArrayList<T> filtered;
    /**
     * Master copy; add, addAll and clear change it, while filtering leaves it intact.
     */
    private ArrayList<T> allItems;

    /**
     * Never set to true in this class, so filter uses prefix matching.
     */
    private boolean matchContains = false;

    public SearchableAdapter(Context context) {
        super(context);
        this.filtered = new ArrayList<>();
        this.allItems = new ArrayList<>();
    }

    @Override
    public void addAll(Collection<T> collection) {
        super.addAll(collection);
        allItems.addAll(collection);
    }

    @Override
    public void add(T object) {
        super.add(object);
        allItems.add(object);
    }

    public void resetFilter() {
        filtered.clear();
        super.clear();
        // super.addAll is used so the items are not appended to allItems a second time.
        super.addAll(allItems);
        notifyDataSetChanged();
    }

    /**
     * Matching ignores case. Items with null or empty search text never match.
     */
    public void filter(String search) {
        // Lowercased once so the comparison ignores case; with prefix matching "ap" matches
        // "Apple" but not "Grape".
        search = search.toLowerCase();

        filtered.clear();

        for(T item : allItems) {

            if(!TextUtils.isEmpty(item.getSearchText())) {

                boolean match;

                if (matchContains) {
                    match = item.getSearchText().toLowerCase().contains(search);
                } else {
                    match = item.getSearchText().toLowerCase().startsWith(search);
                }

                if(match) {
                    filtered.add(item);
                }
            }
        }

        // The displayed list is emptied first, so a null spinner row is dropped along with the
        // items.
        super.clear();
        super.addAll(filtered);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // All three lists are emptied, so a later resetFilter shows nothing.
        super.clear();
        filtered.clear();
        allItems.clear();
    }
}
