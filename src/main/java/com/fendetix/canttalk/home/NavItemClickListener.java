/*
 * Row click listener that holds the adapter and its holder, so the adapter can read the holder's
 * current position when the row is tapped.
 */
package com.fendetix.canttalk.home;

import android.view.View;

final class NavItemClickListener implements View.OnClickListener
	{
	private final NavAdapter adapter;
	private final NavViewHolder holder;

	NavItemClickListener(NavAdapter adapter, NavViewHolder holder)
		{
		this.adapter = adapter;
		this.holder = holder;
		}

	@Override
	public void onClick(View v)
		{
		adapter.onItemClick(holder, v);
		}
	}
