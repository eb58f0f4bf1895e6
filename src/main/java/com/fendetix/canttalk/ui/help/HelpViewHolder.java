/*
 * Holds one help row's binding and hands each item to the layout, which fills the row from it.
 */
package com.fendetix.canttalk.ui.help;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.HelpItemBinding;

class HelpViewHolder extends BaseViewHolder
{
	private final HelpItemBinding binding;


	public HelpViewHolder(HelpItemBinding binding)
	{
		super(binding.getRoot());
		this.binding = binding;
	}

	public void bind(HelpItem item)
	{
		binding.setHelpItem(item);
	}

}
