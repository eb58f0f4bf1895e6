/*
 * Treats a null list entry as a loading-spinner row with view type -1. It creates spinner rows
 * itself and hands every other row to the subclass's createItemViewHolder and bindItem. add and
 * addAll keep new items ahead of a trailing spinner, and real items may not be null because null
 * is reserved for the spinner.
 */
package com.fendetix.list.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.resources.AppResources;
import com.fendetix.list.adapter.DataAdapter;
import com.fendetix.list.holder.BaseViewHolder;

import java.util.Collection;

/**
 * Uses the general holder type for DataAdapter because spinner holders are not VH; item holders
 * are cast back to VH when bound.
 */
public abstract class ProgressAdapter<O, VH extends RecyclerView.ViewHolder> extends DataAdapter<O, RecyclerView.ViewHolder> {

    public ProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // -1 is the type getItemViewType returns for a null entry.
        if(-1 == viewType) {
            View progress = inflate(AppResources.LayoutIds.row_spinner, parent);
            holder = new SpinnerViewHolder(progress);
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int vtype = getItemViewType(position);
        // Spinner rows have nothing to bind.
        if (-1 != vtype) {
            bindItem((VH)holder, position, vtype);
        }
    }

    protected abstract void bindItem(VH holder, int position, int viewType);

    @Override
    public final int getItemViewType(int position) {
        return (null == getItem(position)) ? -1 : getBaseViewType(position);
    }

    /**
     * Defaults to RecyclerView's type 0; overrides supply item types and must not return -1, which
     * belongs to the spinner.
     */
    protected int getBaseViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void add(O object) {
        if(null == object) {
            throw new RuntimeException("Progress loader uses null as it's value, don't insert null here");
        }
        int itemCount = getItemCount();
        // If the last row is the spinner the item goes just before it: with [a, b, spinner],
        // adding c gives [a, b, c, spinner].
        if(itemCount > 0 && getItemViewType(itemCount-1) == -1) {
            super.insert(getItemCount()-1, object);
        } else {
            super.add(object);
        }
    }

    @Override
    public void addAll(Collection<O> collection) {
        int itemCount = getItemCount();
        if(itemCount > 0 && getItemViewType(itemCount-1) == -1) {
            // The batch is inserted at the spinner's index, pushing the spinner to the end.
            itemCount--;
            super.insertAll(itemCount, collection);
        } else {
            super.addAll(collection);
        }
    }

    @Override
    public void insert(int index, O object) {
        if(null == object) {
            throw new RuntimeException("Progress loader uses null as it's value, don't insert null here");
        }
        super.insert(index, object);
    }

    protected O getItemForHolder(BaseViewHolder holder) {
        // Resolves the item from the holder's adapter position at the time of the call.
        return getItem(holder.getAdapterPosition());
    }

    @Override
    public boolean isEmpty() {
        // Counts the spinner row, so a list holding only the spinner is not empty.
        return getItems().isEmpty();
    }
}
