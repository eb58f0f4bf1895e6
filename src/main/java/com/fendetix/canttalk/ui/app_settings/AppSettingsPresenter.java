/*
 * Loads and saves the rules chosen for one profile and package. loadSettings reads the stored
 * events, turns them into rules, pairs the package's full rule list with the saved rules and hands
 * the pair to the view on the main thread. saveSettings wraps each ticked rule in an event with
 * the profile id and package name kept from loading, stores the set through the repository, then
 * closes the screen or resets the selection. Small consumer and mapper classes route each stream
 * step back to methods here.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.canttalk.rules.RuleDispatcher;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

class AppSettingsPresenter extends Presenter<AppSettingsView>
{
	private long profileId;
	private String packageName;

	public void loadSettings(long profileId, String packageName)
	{
		// Kept for saveSettings, which builds its events from these fields, so loadSettings must
		// run before any save.
		this.profileId = profileId;
		this.packageName = packageName;
		getView().showLoading();
		CantTalkRepository.getItemsByName(profileId, packageName)
						  .map(PackageNameMapper.INSTANCE)
						  .map(new SelectedSettingsMapper(packageName))
						  .observeOn(AndroidSchedulers.mainThread())
						  .subscribe(new SettingsLoadConsumer(this), new ErrorLogConsumer(this));
	}

	static final List<RuleDefs.Rule> extractRules(List<Event> items)
	{
		List<RuleDefs.Rule> rules = new ArrayList<>();
		for (Event event : items)
		{
			rules.add(event.getRule());
		}
		return rules;
	}

	static final Pair<List<RuleDefs.Rule>, List<RuleDefs.Rule>> selectSettings(String packageName, List<RuleDefs.Rule>
					savedRules)
	{
		// Only rules in the package's own list can come out ticked; a saved rule missing from it
		// is dropped. For example, all [A, B, C] and saved [C, D] give the pair ([A, B, C], [C]).
		List<RuleDefs.Rule> allSettings = RuleDispatcher.getRules(packageName);
		List<RuleDefs.Rule> selectedSettings = new ArrayList<>();
		for (RuleDefs.Rule rule : allSettings)
		{
			// A rule is added only when the saved list contains it by equals.
			if (savedRules.contains(rule))
                selectedSettings.add(rule);
		}
		return new Pair<>(allSettings, selectedSettings);
	}

	final void onSettingsLoaded(Pair<List<RuleDefs.Rule>, List<RuleDefs.Rule>> settings)
	{
		getView().hideLoading();
        // An empty rule list for the package shows an error instead of the list, whatever was
        // saved.
        if(settings.first.isEmpty())
        {
            getView().showError(R.string.error_no_app_settings);
        } else
        {
            getView().showSettings(settings.first, settings.second);
        }
	}

	final void onLoadError(Throwable t)
	{
        t.printStackTrace();
        getView().showListError(R.string.error_unknown);
	}

	public void saveSettings(FragmentActivity activity, Set<RuleDefs.Rule> settings, boolean finishAfterSave)
	{
		getView().showProgress(R.string.saving_changes);
		
		Single.create(new SettingsSaveSubscriber(this, settings))
		   .flatMap(new Function<Set<Event>, SingleSource<Boolean>>()
			  {
				  @Override
				  public SingleSource<Boolean> apply(Set<Event> items)
				  {
                      // The events are stored under the profile id and package name kept from
                      // loadSettings.
                      return CantTalkRepository.setProfileTags(profileId, packageName, items);
				  }
			  })
		   .observeOn(AndroidSchedulers.mainThread())
		   .subscribe(new SaveSuccessConsumer(this, finishAfterSave), new SaveErrorConsumer(this));
	}

	final void emitSettings(Set<RuleDefs.Rule> rules, SingleEmitter<Set<Event>> e)
	{
		Set<Event> events = new HashSet<>();
		for (RuleDefs.Rule setting : rules)
		{
			events.add(new Event(profileId, packageName, setting));
		}
		// Emits exactly once; an empty selection gives an empty set of events.
		e.onSuccess(events);
	}

	final void onSaveResult(boolean finishAfterSave, Boolean result)
	{
		// The view may have been detached while the save was running.
		if(getView() != null)
		{
			getView().hideProgress();
			// Without closing, resetSelection makes the just-saved ticks the new baseline for
			// hasChanges.
			if(finishAfterSave)
			{
				getView().closeScreen();
			} else 
			    getView().resetSelection();
			getView().showToast(R.string.success_changes_saved);
		}
	}

	/**
	 * Like onSaveResult, this checks for a missing view first.
	 */
	final void onSaveError(Throwable t)
	{
        t.printStackTrace();
		if(getView() != null)
		{
			getView().hideProgress();
			getView().showError(R.string.error_profile_save_error);
		}
	}
}
