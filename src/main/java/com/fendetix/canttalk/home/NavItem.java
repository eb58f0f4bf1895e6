/*
 * Lists the drawer entries, each with an id, a label string resource and an icon drawable that
 * NavViewHolder binds into a row. Declaration order is the drawer's row order. Ids run from 0 to 9
 * with no constant using 4, and HomeActivity also uses an id as an adapter position.
 */
package com.fendetix.canttalk.home;

import com.fendetix.canttalk.R;

public enum NavItem
	{
	HOME(0, R.string.home_nav_label_home, R.drawable.ic_home),
	HELP(1, R.string.home_nav_label_help, R.drawable.ic_help),
	CONTACT_US(2, R.string.home_nav_label_contact, R.drawable.ic_contact_us),
	REVIEW(3, R.string.home_nav_label_review, R.drawable.ic_review),
	JOIN_THE_BETA(5, R.string.home_nav_label_beta, R.drawable.ic_beta),
	MORE(6, R.string.home_nav_label_more, R.drawable.ic_google_play),
	UNLOCK(7, R.string.home_nav_label_unlock, R.drawable.ic_unlock),
	ABOUT(8, R.string.home_nav_label_about, R.drawable.ic_info),
	DEBUG(9, R.string.home_nav_label_debug, R.drawable.ic_bug);

	public final int labelRes;
	public final int iconRes;
	public final int id;

	NavItem(int id, int labelRes, int iconRes)
		{
		this.labelRes = labelRes;
		this.iconRes = iconRes;
		this.id = id;
		}
	}
