package com.fendetix.canttalk.apps;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.rules.RuleDispatcher;
import com.fendetix.mvp.view.Presenter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads installed apps with the apps saved for the profile, and saves the chosen apps back for one
 * profile id.
 */
public class AppListPresenter extends Presenter<AppListView> {

    private long profileId;

    public void loadApps() {
        // Load all apps on device together with the apps saved for the profile
        Single<List<Phrase>> installedApps =
                AppIcons.getInstalledApps()
                        .doOnSuccess(SortAppsConsumer.INSTANCE);

        // Zip waits for both sources and emits one pair, with installed apps first and profile apps
        // second. Marking and sorting happen off the main thread.
        Single.zip(installedApps, loadProfileApps(), CombineListsFunction.INSTANCE)
                .doOnSuccess(MarkContactAppsConsumer.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSuccessConsumer(this), new LoadErrorConsumer(this));
    }

    static final void sortApps (List apps) {
        Collections.sort(apps, AppNameComparator.INSTANCE);
    }

    /**
     * Case-insensitive name order; apps with an empty name come after all named ones.
     */
    static final int compareAppNames (Phrase phrase1, Phrase phrase2) {
        return !TextUtils.isEmpty(phrase1.getSearchText())
                && !TextUtils.isEmpty(phrase2.getSearchText())
                ? phrase1.getSearchText().toLowerCase()
                .compareTo(phrase2.getSearchText().toLowerCase())
                : Boolean.compare(TextUtils.isEmpty(phrase1.getSearchText()), TextUtils.isEmpty(phrase2.getSearchText()));
    }

    static final Pair pairLists(List apps, List profileApps) {
        return new Pair<>(apps, profileApps);
    }

    /**
     * Marks an app as recorded when it already has rules, which shows its settings button.
     */
    static final void markAppsWithRules(Pair<List<Phrase>, List<Phrase>> lists) {
        for(Phrase phrase : lists.first) {
            if(!RuleDispatcher.getRules(phrase.getText())
                    .isEmpty()) {
                phrase.setRecorded(true);
            }
        }
    }

    /**
     * Results are dropped if the view has detached in the meantime.
     */
    final void onAppsLoaded(Pair<List<Phrase>, List<Phrase>> lists) {
        if(getView() != null) {
            getView().showApps(lists.first, lists.second);
            getView().hideLoading();
        }
    }

    final void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if(getView() != null) {
            getView().showListError(R.string.error_unknown);
        }
    }

    private Single<List<Phrase>> loadProfileApps() {
        return CantTalkRepository.getProfilePhrases(profileId);
    }

    /**
     * profileId must be set first. Each phrase is stamped with it, then the chosen apps are
     * stored, and the result is handled on the main thread.
     */
    public void saveChanges(FragmentActivity activity, Set<Phrase> phrases, boolean navigate) {
        getView().showProgress(R.string.saving_changes);

        Single.create(new SaveAppsSource(this, phrases))
                .flatMap(new Function<Set<Phrase>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Set<Phrase> set) {
                        return CantTalkRepository.replacePhrases(profileId, phrases);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessConsumer(this, activity, navigate),
                    new SaveErrorConsumer(this));
    }

    /**
     * Emits the set once, so the chain ends after the save finishes.
     */
    final void emitApps(Set phrases, SingleEmitter emitter) {
        for(Phrase phrase : (Set<Phrase>)phrases) {
            phrase.setLastUsed(profileId);
        }

        emitter.onSuccess(phrases);
    }

    /**
     * Tells the service the profile changed even if the view has gone. navigate picks between
     * finishing the screen and staying on it.
     */
    final void onSaveSuccess(FragmentActivity activity, boolean navigate, Boolean result) {
        ProfilePrefs.sendProfileUpdated(activity, profileId, false);

        if(getView() != null) {
            getView().hideProgress();
            if(navigate) {
                getView().finishWithResult();
            } else {
                getView().stayAfterSave();
            }
            getView().showToast(R.string.success_changes_saved);
        }
    }

    final void onSaveError(Throwable throwable) {
        throwable.printStackTrace();
        if(getView() != null) {
            getView().showError(R.string.error_profile_save_error);
        }
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public long getProfileId() {
        return profileId;
    }
}
