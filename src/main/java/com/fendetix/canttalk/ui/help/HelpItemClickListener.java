/*
 * Click listener for a help row that passes the row's holder to the adapter, which resolves the
 * clicked item from the holder's position.
 */
package com.fendetix.canttalk.ui.help;

import android.view.View;

final class HelpItemClickListener implements View.OnClickListener
{
	private final HelpAdapter adapter;
	private final HelpViewHolder holder;

	HelpItemClickListener(HelpAdapter adapter, HelpViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		adapter.onItemClick(holder, view);
	}
}
