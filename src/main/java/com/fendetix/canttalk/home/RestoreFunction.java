package com.fendetix.canttalk.home;

import a.a.j;
import a.a.d.e_2;

/**
 * Connects the has-profiles result to ensureDefaultProfile in the setup chain.
 */
final class RestoreFunction implements e_2<Boolean, j<Boolean>>
	{
	private final HomeActivity activity;

	RestoreFunction(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public j<Boolean> a(Boolean hasProfiles)
	{
		return activity.ensureDefaultProfile(hasProfiles);
	}
	}
