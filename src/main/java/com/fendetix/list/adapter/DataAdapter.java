/*
 * Base RecyclerView adapter that owns an in-memory list of items and sends the matching change
 * notification after each mutation. Single-item edits use fine-grained notifications (insert,
 * remove, change), while addAll and clear refresh the whole list. upsert merges an item by
 * equality, replacing an existing one in place or appending it.
 */
package com.fendetix.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Backing list in display order; positions passed to the notify calls are indexes into it.
     */
    private final List<O> items = new ArrayList<>();

    private final Context context;

    private boolean enabled = true;

    public DataAdapter(Context context) {
        this.context = context;
    }



    protected Context getContext() {
        return context;
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches item views itself.
     */
    protected View inflate(int layoutResId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(layoutResId, parent, false);
    }

    public void add(O object) {
        // Read before adding, so it is the new item's position: with 3 items the new one lands at
        // 3.
        int start = getItemCount();
        items.add(object);
        notifyItemInserted(start);
    }

    public void addAll(Collection<O> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public O getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeAt(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void insert(int index, O object) {
        items.add(index, object);
        notifyItemInserted(index);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it send no notifications.
     */
    public List<O> getItems() {
        return items;
    }

    public void insertAll(int idx, Collection<O> collection) {
        items.addAll(idx, collection);
        // The range starts at idx and spans the collection size, e.g. 2 items inserted at 5 notify
        // positions 5 and 6.
        notifyItemRangeInserted(idx, collection.size());
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void upsertAll(Collection<O> newItems) {
        for(O item : newItems) {
            upsert(item);
        }
    }

    public void replace(int index, O newItem) {
        getItems().set(index, newItem);
        notifyItemChanged(index);
    }

    /**
     * Looks the item up with equals, so an object equal to an existing one replaces it at that
     * index; otherwise it goes through add, which subclasses may override.
     */
    public void upsert(O obj) {
        int idx = getItems().indexOf(obj);
        if (idx > -1) {
            replace(idx, obj);
        } else {
            add(obj);
        }
    }
}
