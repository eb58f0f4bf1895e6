/*
 * Adapter for help entries: each row binds one item through data binding, and a click on the whole
 * row goes through HelpItemClickListener back to onItemClick, which reports the item at the row's
 * current position to the listener.
 */
package com.fendetix.canttalk.ui.help;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.HelpItemBinding;
import com.fendetix.list.fragment.ProgressAdapter;

class HelpAdapter<T extends HelpItem> extends ProgressAdapter<T, HelpViewHolder>
{
	private HelpItemListener listener;

	public HelpAdapter(Context context)
	{
		super(context);
	}

	@Override
	protected HelpViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		HelpItemBinding viewBinder = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_help_item, parent, false);
		final HelpViewHolder holder = new HelpViewHolder(viewBinder);
		holder.itemView.setOnClickListener(new HelpItemClickListener(this, holder));
		return holder;
	}

	final void onItemClick(HelpViewHolder holder, View view)
	{
		// Clicks are ignored until a listener is set; HelpFragment sets itself when it creates the
		// adapter.
		if(listener != null)
		{
			// The position is read at click time, so it matches the row even after the list has
			// shifted.
			HelpItem item = getItem(holder.getAdapterPosition());
			listener.onItemSelected(item);
		}
	}

	@Override
	protected void bindItem(HelpViewHolder holder, int position, int viewType)
	{
		holder.bind(getItem(position));
	}

	public void setListener(HelpItemListener listener)
	{
		this.listener = listener;
	}

	public interface HelpItemListener<T>
	{
		void onItemSelected(T item);
	}
}
