/*
 * Turns a list of history objects into RecyclerView rows. getBaseViewType sorts each item into a
 * type, createItemViewHolder inflates the same row layout for both entry types but picks the
 * holder class by type, and bindItem uses that same type to cast and bind. The app icon size is
 * read once and passed to each app row bind.
 */
package com.fendetix.canttalk.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.list.fragment.ProgressAdapter;

/**
 * Items may be any objects; only Activity2 rows get a holder from this adapter.
 */
public class HistoryAdapter extends ProgressAdapter<Object,
                             RecyclerView.ViewHolder> {

  /**
   * Pixel size for app icons, read once in the constructor so that binds do not query resources
   * again.
   */
  private final int iconSize;

  public HistoryAdapter(Context context) {
    super(context);

    this.iconSize = getContext().getResources()
                                .getDimensionPixelSize(R.dimen.history_app_icon_size);
  }

  @Override
  protected int getBaseViewType(int position) {
    int viewType = 0; // Items that are no log entries

    Object item = getItem(position);
    // Type 2 for app entries and type 1 for every other source; for example, an SMS entry yields
    // 1.
    if (item instanceof Activity2) {
      if (((Activity2) item).getSource() == Activity2.Source.APP) {
        viewType = 2;
      } else {
        viewType = 1;
      }
    }

    return viewType;
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent,
                                                         int viewType) {
    RecyclerView.ViewHolder holder = null;
    if (viewType == 1) {
      View row = LayoutInflater.from(getContext())
                               .inflate(R.layout.row_history, parent, false);
      holder = new HistoryViewHolder(row);
    } else if (viewType == 2) {
      View row = LayoutInflater.from(getContext())
                               .inflate(R.layout.row_history, parent, false);
      holder = new AppHistoryViewHolder(row);
    }
    return holder;
  }

  @Override
  protected void bindItem(RecyclerView.ViewHolder holder,
                          int pos,
                          int viewType) {
    Object item = getItem(pos);
    // viewType comes from getBaseViewType, so these casts match the holders built in
    // createItemViewHolder; type 0 items are not bound here.
    if (viewType == 1) {
      ((HistoryViewHolder) holder).bind((Activity2) item);
    } else if (viewType == 2) {
      ((AppHistoryViewHolder) holder).bindAppEntry((Activity2) item,
                                                   iconSize);
    }
  }
}
