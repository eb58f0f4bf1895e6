/*
 * A flatMap step in HomeActivity's setup chain. It takes the hasProfiles flag and returns the
 * Single from ensureDefaultProfile, which either saves a default profile and rule or re-emits the
 * flag.
 */
package com.fendetix.canttalk.home;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class DefaultProfileFunction implements Function<Boolean, SingleSource<Boolean>>
	{
	private final HomeActivity activity;

	DefaultProfileFunction(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public SingleSource<Boolean> apply(Boolean hasProfiles)
	{
		return activity.ensureDefaultProfile(hasProfiles);
	}
	}
