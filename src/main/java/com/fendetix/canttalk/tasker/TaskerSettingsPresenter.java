/*
 * Loads profiles through CantTalkRepository.getAllProfiles for the settings list. It shows the
 * loading state and delivers results on the main thread. Success goes to showProfiles and failure
 * to onLoadError, through the two consumer classes.
 */
package com.fendetix.canttalk.tasker;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.mvp.view.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class TaskerSettingsPresenter extends Presenter<TaskerSettingsView>
{
  public void loadProfiles()
  {
    getView().showLoading();

    CantTalkRepository.getAllProfiles()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProfilesConsumer(this), new ErrorConsumer(this));
  }

  final void showProfiles(List profiles)
  {
    getView().hideLoading();
    getView().showItems(profiles);
  }

  final void onLoadError(Throwable e)
  {
    e.printStackTrace();
    getView().showListError(R.string.error_unknown);
  }
}
