/*
 * Lists profiles so the user can pick one to start or stop, and returns that choice as the
 * activity result. The presenter loads profiles once the view exists, and the adapter reports a
 * toggle tap through onProfileToggled. launchTaskerResult then packs the profile ID and direction
 * into the bundle that TaskerReceiver later reads, and finishes the activity.
 */
package com.fendetix.canttalk.tasker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.list.fragment.BaseListFragment;
import com.fendetix.list.fragment.ProgressAdapter;

public class TaskerSettingsFragment extends BaseListFragment<TaskerSettingsView, TaskerSettingsPresenter, ProgressAdapter, Settings> implements
    ProfileAdapter.ProfileToggleListener, TaskerSettingsView
{
  @Override public TaskerSettingsPresenter createPresenter() {
    return createTaskerPresenter();
  }

  @Override protected ProgressAdapter createAdapter() {
    return createProfileAdapter();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    getPresenter().loadProfiles();
  }

  @Override public void onRefresh()
  {

  }

  @Override
  protected String getLoadingText() {
    return getString(R.string.progress_tasker_settings);
  }

  protected ProfileAdapter createProfileAdapter() {
    ProfileAdapter adapter = new ProfileAdapter(getActivity());
    adapter.setProfileToggleListener(this);
    return adapter;
  }

  public TaskerSettingsPresenter createTaskerPresenter() {
    return new TaskerSettingsPresenter();
  }

  private void launchTaskerResult(Settings profile, boolean enableProfile)
  {
    Bundle resultBundle = new Bundle();
    // These keys must match the ones TaskerReceiver reads. If they don't, the stored action falls
    // back to disabling profile 0.
    resultBundle.putLong("PROFILE_ID", profile.getId());
    resultBundle.putBoolean("PROFILE_TOGGLE_ON", enableProfile);

    // Now return the result with the appropriate description
    Intent data = new Intent();
    data.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);
    int textId = enableProfile ?
        R.string.tasker_start_blurb : R.string.tasker_end_blurb;

    // The start or end string is formatted with the profile name, giving the readable summary
    // returned with the result.
    String blurb = getString(textId, profile.getName());
    data.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", blurb);

    // Set the result and finish
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override public void onProfileToggled(Settings profile, boolean toggleOn)
  {
    launchTaskerResult(profile, toggleOn);
  }
}
