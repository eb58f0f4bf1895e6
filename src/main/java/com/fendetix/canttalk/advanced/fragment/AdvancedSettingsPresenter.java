/*
 * Loads one profile's settings from the repository, turns them into AdvancedSetting rows for the
 * view, and writes chosen values back. The reply timeout is the only row built; its spinner index
 * maps to a millisecond value in timeoutOptions. Both loading and saving start from
 * getProfile(profileId), so setProfileId must run first. Results come back through small Function
 * and Consumer classes that call the package-private methods here.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.res.Resources;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

class AdvancedSettingsPresenter extends Presenter<AdvancedSettingsView> {

    /**
     * Stays 0 until setProfileId is called.
     */
    private long profileId;
    /**
     * The order here sets spinner indexes; the profile keeps milliseconds and indexOf finds the index.
     */
    private final Long[] timeoutOptions = new Long[7];

    {
        //Build up timeout list in milliseconds; the chosen option is stored as the new value of the replyTimeout field
        timeoutOptions[0] = TimeUnit.MILLISECONDS.convert(0L, TimeUnit.MINUTES);
        timeoutOptions[1] = TimeUnit.MILLISECONDS.convert(15L, TimeUnit.MINUTES);
        timeoutOptions[2] = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.MINUTES);
        timeoutOptions[3] = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.HOURS);
        timeoutOptions[4] = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.HOURS);
        timeoutOptions[5] = TimeUnit.MILLISECONDS.convert(4L, TimeUnit.HOURS);
        timeoutOptions[6] = TimeUnit.MILLISECONDS.convert(8L, TimeUnit.HOURS);
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void loadProfile(Resources resources) {
        // Mapping to rows also runs on the main thread, because observeOn comes before map.
        // Success goes to onSettingsLoaded and failure goes to onLoadError.
        CantTalkRepository.getProfile(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ProfileToSettingsFunction(this, resources))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsLoadConsumer(this), new LoadErrorConsumer(this));
    }

    final List mapProfileToSettings(Resources res, Settings settings) {
        return buildSettingsList(res, settings);
    }

    final void onSettingsLoaded(List settingsList) {
        getView().showItems(settingsList);
        getView().hideLoading();
    }

    final void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        getView().showListError(R.string.error_unknown);
    }

    private List buildSettingsList(Resources res, Settings settings) {
        List settingsList = new ArrayList();
        settingsList.add(buildTimeoutSetting(res, settings));
        return settingsList;
    }

    private Object buildTimeoutSetting(Resources res, Settings settings) {
        //Build up increasing names of timeout options, with duration in minutes/hours
        final String[] timeoutNames = new String[timeoutOptions.length];
        for (int i = 0; i < timeoutNames.length; i++) {
            // The conversion truncates. For example, 30 minutes is 1,800,000 ms, which gives 0
            // hours and falls to the minutes label of 30. One hour gives exactly 1 and uses the
            // singular string, while 2, 4 and 8 use the plural.
            long hours = TimeUnit.HOURS.convert(timeoutOptions[i], TimeUnit.MILLISECONDS);
            if (hours >= 2L) {
                timeoutNames[i] = res.getString(R.string.hours, hours);
            } else if (hours == 1L) {
                timeoutNames[i] = res.getString(R.string.hour, hours);
            } else {
                // Only option 0 holds zero milliseconds, and it is labelled as never.
                if (timeoutOptions[i] == 0L) {
                    timeoutNames[i] = res.getString(R.string.timeout_never);
                } else {
                    timeoutNames[i] = res.getString(R.string.minutes, TimeUnit.MINUTES.convert(timeoutOptions[i], TimeUnit.MILLISECONDS));
                }
            }
        }
        // indexOf compares the boxed values with equals, so the stored milliseconds must match an
        // option exactly: 3,600,000 gives index 3, and any value not in the array gives -1. The
        // same index seeds both the original and the current value, so the row starts out
        // unchanged.
        int timeIndex = Arrays.asList(timeoutOptions).indexOf(settings.getTimeoutMillis());
        return new AdvancedSettingsAdapter.AdvancedSetting(R.string.advanced_timeout_label, R.string.advanced_timeout_secondary_label, "replyTimeout", timeIndex, timeoutNames, timeIndex);
    }

    public void saveSettings(List changedItems) {
        getView().showProgress(R.string.saving_changes);
        // The profile is fetched again and the chosen values are applied to it inside flatMap; the
        // Single returned by saveProfile then delivers its Boolean to onSaveComplete on the main
        // thread.
        CantTalkRepository.getProfile(profileId)
                .flatMap(new SaveSettingsFunction(this, changedItems))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveCompleteConsumer(this));
    }

    final SingleSource applySettings(List changedItems, Settings settings) {
        for (Object obj : changedItems) {
            if (!(obj instanceof AdvancedSettingsAdapter.AdvancedSetting)) {
                continue;
            }
            AdvancedSettingsAdapter.AdvancedSetting changed = (AdvancedSettingsAdapter.AdvancedSetting) obj;
            switch (changed.key) {
                case "replyTimeout":
                    // The row's current spinner index picks the milliseconds; for example, index 2
                    // stores 1,800,000. A key with no case here leaves the profile untouched.
                    settings.setTimeoutMillis(timeoutOptions[changed.getCurrentValue()]);
                    break;
            }
        }
        return CantTalkRepository.saveProfile(settings);
    }

    final void onSaveComplete(Boolean complete) {
        getView().hideProgress();
        // The Boolean is not read: the progress dialog is hidden and the screen closed whenever
        // any value arrives.
        getView().closeScreen();
    }
}
