/*
 * RecyclerView adapter for the drawer rows. It builds data-bound NavViewHolders, marks the row at
 * selectedPosition as selected, and reports taps to one OnItemSelectedListener. A tap goes from
 * NavItemClickListener to onItemClick, which looks up the item at the holder's current position
 * and hands it to the listener; HomeActivity registers itself as that listener.
 */
package com.fendetix.canttalk.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.HomeNavItemBinding;
import com.fendetix.list.adapter.DataAdapter;

public class NavAdapter extends DataAdapter
	{
	private OnItemSelectedListener listener;
	/**
	 * Adapter position of the highlighted row. It starts at 0, the first row.
	 */
	private int selectedPosition;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		bindItem((BaseViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	public interface OnItemSelectedListener
		{
		void onItemSelected(NavItem item);
		}

	public NavAdapter(Context context)
		{
		super(context);

		selectedPosition = 0;
		}

	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
		{
		return createNavViewHolder(parent);
		}

	private NavViewHolder createNavViewHolder(ViewGroup parent)
		{
		HomeNavItemBinding binding =
			DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_home_nav_item, parent, false);

		NavViewHolder holder = new NavViewHolder(binding);
		holder.itemView.setOnClickListener(new NavItemClickListener(this, holder));

		return holder;
		}

	final void onItemClick(NavViewHolder holder, View v)
		{
		if(listener != null)
			{
			// The position is read at click time, so it stays correct after rows are inserted or
			// removed following the bind.
			NavItem item = (NavItem) getItem(holder.getAdapterPosition());

			listener.onItemSelected(item);
			}
		}

	public void bindItem(BaseViewHolder viewHolder, int position)
		{
		// Only NavItem entries get view type 1 and are bound here; rows of other types are left as
		// created.
		if(getItemViewType(position) == 1)
			{
			NavItem item = (NavItem)getItem(position);

			viewHolder.itemView.setSelected(position != selectedPosition ? false : true);

			((NavViewHolder)viewHolder).bind(item);
			}
		}

	@Override
	public int getItemViewType(int position)
		{
		if(getItem(position) instanceof NavItem)
			{
			return 1;
			}
		else
			{
			return super.getItemViewType(position);
			}
		}
	public void setListener(OnItemSelectedListener listener)
		{
		this.listener = listener;
		}

	public void setSelectedPosition(int position)
		{
		int prevSelected = selectedPosition;
		// Both the old and the new row are notified, so the old one loses its selected state and
		// the new one gains it. For example, moving from 0 to 1 rebinds rows 0 and 1.
		selectedPosition = position;

		notifyItemChanged(prevSelected);
		notifyItemChanged(selectedPosition);
		}

	public void removeItem(NavItem item)
		{
		// Removing an item that is not in the list does nothing, since indexOf then returns -1.
		int index = getItems().indexOf(item);

		if(index > -1)
			{
			removeAt(index);
			}
		}

	public boolean hasItem(NavItem item)
		{
		return getItems().contains(item);
		}
	}
