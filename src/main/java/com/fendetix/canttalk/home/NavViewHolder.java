/*
 * View holder that keeps the data binding for one drawer row; bind sets the given NavItem as the
 * layout's variable.
 */
package com.fendetix.canttalk.home;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.HomeNavItemBinding;

public class NavViewHolder extends BaseViewHolder
{
	private final HomeNavItemBinding binding;

	public NavViewHolder(HomeNavItemBinding binding)
	{
		super(binding.getRoot());

		this.binding = binding;
	}

	public void bind(NavItem item)
	{
		binding.setHomeNavItem(item);
	}
}
