/*
 * Screen that shows and edits one profile through ProfilePresenter and a ProfileAdapter list.
 * onViewCreated passes the PROFILE_ID argument to the presenter, onCreateOptionsMenu adds the
 * profile on/off switch and starts the load, and onResume refreshes on every return. Row events
 * from the adapter, such as toggles, reply edits and trigger switches, are forwarded to the
 * presenter along with this fragment, and the ProfileView methods here show snack bars, dialogs,
 * the tutorial and a rating card. Results of the settings, app list and contact screens come back
 * in onActivityResult, keyed by the request code constants.
 */
package com.fendetix.canttalk.profile.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.components.ReplyDialog;
import com.fendetix.canttalk.components.rating.RatingItem;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.service.NotificationListener;
import com.fendetix.canttalk.support.Analytics;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.ui.triggers.TriggerCreateActivity;
import com.fendetix.canttalk.views.SnackBarView;
import com.fendetix.notification.AndroidCompat;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProfileFragment extends BaseButterKnifeFragment<ProfileView, ProfilePresenter, ProfileAdapter, Object> implements View.OnClickListener, ProfileView, ProfileAdapter.ProfileAdapterListener {

    /**
     * Request codes for screens started for a result; onActivityResult branches on them. The two
     * notification listener codes are also passed in directly when their dialogs are cancelled.
     */
    private static final int OPEN_APP_LIST_REQ = 2;
    private static final int OPEN_CONTACT_SMS_REQ = 3;
    private static final int OPEN_CONTACT_CALL_REQ = 4;
    private static final int NOTIFICATION_LISTENER_REQ = 123;
    private static final int LISTENER_RECONNECT_REQ = 5;

    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the options menu is built.
     */
    private SwitchCompat toggleSwitch;

    @BindView(R.id.snack_bar)
    SnackBarView snackBar;
    @BindView(R.id.fab)
    View fab;
    @BindView(R.id.tutorial_tap_capture)
    View tutorialTapCapture;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected ProfileAdapter createAdapter() {
        return newProfileAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the argument nothing is wired up: no options menu, no click listeners, only an
        // error.
        if(getArguments() != null && getArguments().containsKey("PROFILE_ID")) {
            long profileId = getArguments().getLong("PROFILE_ID");
            getPresenter().setProfileId(profileId);
            this.setHasOptionsMenu(true);
            bindClickListeners();
            this.fab.setVisibility(View.GONE);
        } else {
            showError(R.string.error_unknown);
        }
    }

    @Override
    public void showSnackBarWithAction(String title, SnackBarView.SnackBarAction action) {
        // Shows the action button with the given listener, plus a neutral button labelled by
        // R.string.ignore.
        this.snackBar.showActionButton();
        this.snackBar.setOnSnackBarActionListener(action);
        this.snackBar.setText(title);
        this.snackBar.setNeutralButtonText(R.string.ignore);
        this.snackBar.show();
    }

    @Override
    public void showSnackBar(String title, int buttonTextResId) {
        this.snackBar.hideActionButton();
        this.snackBar.setNeutralButtonText(buttonTextResId);
        // Dropping the listener keeps an action set by showSnackBarWithAction from firing on this
        // plain bar.
        this.snackBar.setOnSnackBarActionListener(null);
        this.snackBar.setText(title);
        this.snackBar.show();
    }

    @Override
    public void hideSnackBar() {
        this.snackBar.hide();
    }

    /**
     * Same title and text as the reconnect dialog below; the two differ in the listeners on their
     * buttons and in the request code their cancel path uses.
     */
    @Override
    public void showNotificationAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.dialog_app_listener_title);
        builder.setMessage(getString(R.string.dialog_app_listener_msg, getString(R.string.app_name)));
        builder.setNegativeButton(android.R.string.cancel, new ProfileDialogRemoveListener(this));
        builder.setPositiveButton(R.string.enable, new ProfileDialogCancelListener(this));
        builder.show();
    }

    /**
     * Cancelling is handled as if the settings screen had returned: onActivityResult checks
     * whether the listener is enabled and, if it is not, calls toggleItemChecked on the
     * isAppsEnabled row.
     */
    final void onNotificationAccessCancelled(DialogInterface dialog, int which) {
        onActivityResult(NOTIFICATION_LISTENER_REQ, Activity.RESULT_CANCELED, null);
    }

    final void openNotificationSettings(DialogInterface dialog, int which) {
        AndroidCompat.openNotificationListenerSettings(this);
    }

    @Override
    public void showListenerReconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.dialog_app_listener_title);
        builder.setMessage(getString(R.string.dialog_app_listener_msg, getString(R.string.app_name)));
        builder.setNegativeButton(android.R.string.cancel, new ProfileDialogNeutralListener(this));
        builder.setPositiveButton(R.string.enable, new ProfileDialogPositiveListener(this));
        builder.show();
    }

    /**
     * Cancelling runs the reconnect check in onActivityResult, which shows a reboot-required snack
     * bar while the listener is still not connected.
     */
    final void onListenerReconnectCancelled(DialogInterface dialog, int which) {
        onActivityResult(LISTENER_RECONNECT_REQ, Activity.RESULT_CANCELED, null);
    }

    final void openListenerReconnectSettings(DialogInterface dialog, int which) {
        AndroidCompat.openNotificationListenerSettings(this);
    }

    @Override
    public void startTutorial() {

        // Each row and its switch start null and stay null if no matching row is found.
        View callsRow = null, callsSwitch = null;
        View smsRow = null, smsSwitch = null;
        View appsRow = null, appsSwitch = null;

        // Rows are matched by label resource id; if two rows shared a label, the later one would
        // win.
        int count = getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            Object item = getAdapter().getItem(i);

            if (item instanceof ProfileNavItem) {
                ProfileNavItem navItem = (ProfileNavItem) item;
                if (navItem.getLabelResId() == R.string.nav_profile_sms) {
                    // findViewByPosition takes the adapter position; a row that lies offscreen or
                    // is not laid out yet gives null, and its step is then skipped.
                    smsRow = getRecyclerView().getLayoutManager().findViewByPosition(i);
                    smsSwitch = smsRow != null ? smsRow.findViewById(R.id.nav_item_switch) : null;
                } else if (navItem.getLabelResId() == R.string.nav_profile_calls) {
                    callsRow = getRecyclerView().getLayoutManager().findViewByPosition(i);
                    callsSwitch = callsRow != null ? callsRow.findViewById(R.id.nav_item_switch) : null;
                } else if (navItem.getLabelResId() == R.string.nav_profile_apps) {
                    appsRow = getRecyclerView().getLayoutManager().findViewByPosition(i);
                    appsSwitch = appsRow != null ? appsRow.findViewById(R.id.nav_item_switch) : null;
                }
            }
        }

        // Steps run in the order added here, whatever the row order in the list: SMS switch then
        // row, calls, apps, then the profile toggle. Each null view is left out.
        List<ViewPosition> positions = new ArrayList<>();

        if(smsSwitch != null)
            positions.add(new ViewPosition(smsSwitch,
                    R.string.tutorial_sms_switch_primary,
                    R.string.tutorial_sms_switch_secondary));

        if(smsRow != null)
            positions.add(new ViewPosition(smsRow,
                R.string.tutorial_sms_row_primary,
                R.string.tutorial_sms_row_secondary));

        if(callsSwitch != null)
            positions.add(new ViewPosition(callsSwitch,
                R.string.tutorial_calls_switch_primary,
                R.string.tutorial_calls_switch_secondary));

        if(callsRow != null)
            positions.add(new ViewPosition(callsRow,
                R.string.tutorial_calls_row_primary,
                R.string.tutorial_calls_row_secondary));

        if(appsSwitch != null)
            positions.add(new ViewPosition(appsSwitch,
                R.string.tutorial_apps_switch_primary,
                R.string.tutorial_apps_switch_secondary));

        if(appsRow != null)
            positions.add(new ViewPosition(appsRow,
                R.string.tutorial_apps_row_primary,
                R.string.tutorial_apps_row_secondary));

        if(toggleSwitch != null)
            positions.add(new ViewPosition(toggleSwitch,
                R.string.tutorial_profile_toggle_primary,
                R.string.tutorial_profile_toggle_secondary));

        startTutorialSteps(positions);
    }


    @Override
    public void showRatingCard() {

        // nextInt(max) gives 0 to max-1, so with 5 items the card lands before one of them and
        // never after the last.
        int max = getAdapter().getItemCount();
        Random r = new Random();
        int position = r.nextInt(max);

        getAdapter().insert(position, new RatingItem(R.string.rating_title));

        Analytics.logInitialRatingPopup(getActivity());
    }

    @Override
    public void showAppsEnabledDialog(Intent intent) {
        // Not cancelable, so the user must press its single button to close it.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.dialog_apps_enabled_title)
                .setMessage(R.string.dialog_apps_enabled_text)
                .setPositiveButton(R.string.dialog_apps_enabled_positive, new ProfileDialogIntentListener(this, intent))
                .show();
    }

    final void onAppsEnabledPositive(Intent intent, DialogInterface dialog, int which) {
        startActivityForResult(intent, OPEN_APP_LIST_REQ);
    }

    @Override
    public void showEnabledDialog(Intent intent, Activity2.Source source) {
        // Any source other than SMS gets the calls title and text; the got-it button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(source == Activity2.Source.SMS ? R.string.dialog_sms_enabled_title : R.string.dialog_calls_enabled_title)
                .setMessage(source == Activity2.Source.SMS ? R.string.dialog_sms_enabled_text : R.string.dialog_calls_enabled_text)
                .setNegativeButton(R.string.got_it, null)
                .setPositiveButton(R.string.dialog_sms_enabled_positive, new ProfileDialogIntentTypeListener(this, intent, source))
                .show();
    }

    final void onEnabledPositive(Intent intent, Activity2.Source source, DialogInterface dialog, int which) {
        // Example: Source.SMS gives OPEN_CONTACT_SMS_REQ (3), and any other source gives
        // OPEN_CONTACT_CALL_REQ (4), so the result reaches the matching count handler.
        startActivityForResult(intent, source == Activity2.Source.SMS ? OPEN_CONTACT_SMS_REQ : OPEN_CONTACT_CALL_REQ);
    }

    @Override
    public void updateItemText(int labelResId, String text) {
        getAdapter().updateItemText(labelResId, text);
    }

    /**
     * Shows the first remaining step; when none is left it hides the tap catcher, shows the
     * finished dialog and calls markTutorialShown on the presenter.
     */
    private void startTutorialSteps(List<ViewPosition> positions) {

        if(!positions.isEmpty()) {
            // While the tap catcher is visible, its clicks reach onClick, which only logs them.
            this.tutorialTapCapture.setVisibility(View.VISIBLE);
            // The list is passed on by reference and consumed from the front; onTutorialStepDone
            // removes the step just shown before calling back here.
            showTutorialStep(positions.get(0), new ProfileReplyPickerListener(this, positions));
        } else {
            // This branch also runs when startTutorial found no views at all, so the finished
            // dialog can appear with no steps shown.
            this.tutorialTapCapture.setVisibility(View.GONE);
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_tutorial_finshed_title)
                    .setMessage(R.string.dialog_tutorial_finshed_text)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();

            getPresenter().markTutorialShown();
        }
    }

    /**
     * Only a focal press or a dismissal moves on; other prompt states are ignored. Example: with
     * three steps, after the third is pressed the list is empty, and startTutorialSteps shows the
     * finished dialog. The isEmpty guard keeps remove(0) from throwing on a list that is already
     * empty.
     */
    final void onTutorialStepDone(List positions, MaterialTapTargetPrompt prompt, int state) {
        // states 3 and 6 advance the tutorial to its next step
        switch (state) {
            case MaterialTapTargetPrompt.STATE_FOCAL_PRESSED:
            case MaterialTapTargetPrompt.STATE_DISMISSED:
                // The current prompt is finished before the next one is built.
                prompt.finish();
                if(!positions.isEmpty())
                    positions.remove(0);
                startTutorialSteps(positions);
                break;
        }
    }

    /**
     * The prompt is anchored on position.view and shows the two texts by string resource id; its
     * state changes go to the given listener.
     */
    private void showTutorialStep(ViewPosition position, MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        new MaterialTapTargetPrompt.Builder(getActivity())
                .setTarget(position.view)
                .setPrimaryText(position.primaryTextId)
                .setSecondaryText(position.secondaryTextId)
                .setPromptStateChangeListener(listener)
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.profile, menu);

        // The switch lives inside the menu item's action view, so it is looked up there rather
        // than in the fragment layout.
        MenuItem item = menu.findItem(R.id.action_profile_toggle);
        toggleSwitch = (SwitchCompat) MenuItemCompat.getActionView(item).findViewById(R.id.action_switch);
        this.toggleSwitch.setOnClickListener(this);

        // Loading starts only after toggleSwitch is assigned, so a setProfileSwitchChecked call
        // after the load finds the switch.
        getPresenter().loadProfile(getActivity());
    }


    private void bindClickListeners() {
        this.tutorialTapCapture.setOnClickListener(this);
        this.fab.setOnClickListener(this);
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.loading_profile);
    }

    protected ProfileAdapter newProfileAdapter() {
        ProfileAdapter adapter = new ProfileAdapter(getActivity());
        // The adapter reports row events to this fragment through ProfileAdapterListener.
        adapter.setListener(this);
        return adapter;
    }

    /**
     * The toggle callbacks pass the requested state, and this fragment, on to the presenter.
     */
    @Override
    public void onSmsToggled(boolean request) {
        getPresenter().onSmsToggled(this, request);
    }

    @Override
    public void onCallsToggled(boolean request) {
        getPresenter().onCallsToggled(this, request);
    }

    @Override
    public void onAppsToggled(boolean request) {
        getPresenter().onAppsToggled(this, request);
    }

    @Override
    public void onReplyChanged(final Voice voice) {
        // The dialog opens prefilled with the reply's current text.
        final ReplyDialog dialog = new ReplyDialog(getActivity());
        dialog.setReplyText(voice.getName());
        dialog.setOnReplyListener(new ProfileReplyDialogListener(this, voice, dialog));
        dialog.show();
    }

    /**
     * The Voice is renamed in place, then saved through the presenter and refreshed in the
     * adapter; the dialog is dismissed last.
     */
    final void saveReply(Voice voice, ReplyDialog dialog, String reply) {
        voice.setName(reply);
        getPresenter().saveReply(voice);
        getAdapter().updateReply(voice);
        dialog.dismiss();

    }

    @Override
    public void onTriggerChanged(Trigger trigger) {
    }

    @Override
    public void onTriggerToggled(Trigger trigger, boolean checked) {
        getPresenter().saveTrigger(getActivity(), trigger, checked);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 2 handles the SMS row and code 3 the calls row. When the permission is granted, the
        // row's current checked state is sent to the presenter again; when it is denied, or
        // grantResults is empty, toggleItemChecked is called for that row.
        if(2 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPresenter().onSmsToggled(this, getAdapter().isItemChecked("isSmsEnabled"));
            } else {
                getAdapter().toggleItemChecked("isSmsEnabled");
            }
        } else if (3 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPresenter().onCallsToggled(this, getAdapter().isItemChecked("isCallsEnabled"));
            } else {
                getAdapter().toggleItemChecked("isCallsEnabled");
            }
        }
    }

    @Override
    public void setProfileSwitchChecked(boolean checked) {
        this.toggleSwitch.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_switch:
                // The click has already flipped the switch, so isChecked is the new state, and the
                // list's enabled state is set to match it.
                boolean isChecked = this.toggleSwitch.isChecked();
                getPresenter().toggleProfileEnabled(this, isChecked);

                getRecyclerView().setEnabled(isChecked);
                break;
            case R.id.tutorial_tap_capture:
                DebugUtils.log(tag, "Tap captured..");
                break;
            case R.id.fab:
                Intent intent = new Intent(getActivity(), TriggerCreateActivity.class);
                // The profile id goes along as PROFILE_ID; request code 1 has no branch in
                // onActivityResult and falls through to the superclass.
                intent.putExtra("PROFILE_ID", getPresenter().getProfileId());
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the settings and picker screens.
        getPresenter().refresh(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch ignores resultCode and checks listener access itself, so it also serves the
        // cancel path, which passes RESULT_CANCELED with null data.
        if (requestCode == NOTIFICATION_LISTENER_REQ) {
            if(AndroidCompat.isNotificationListenerEnabled(getActivity(), NotificationListener.class)) {
                getPresenter().onAppsToggled(this, getAdapter().isItemChecked("isAppsEnabled"));
            } else {
                getAdapter().toggleItemChecked("isAppsEnabled");
            }
        } else if (requestCode == LISTENER_RECONNECT_REQ) {
            if (!AndroidCompat.isNotificationListenerConnected(getActivity())) {
                showSnackBar(getString(R.string.reboot_required), android.R.string.ok);
            }
        } else if (requestCode == OPEN_APP_LIST_REQ) {
            // data is read only on RESULT_OK; a missing APP_CHECKED_COUNT extra gives 0.
            if (resultCode == Activity.RESULT_OK) {
                int count = data.getIntExtra("APP_CHECKED_COUNT", 0);
                getPresenter().onAppsCountChanged(getResources(), count);
            }
        } else if (requestCode == OPEN_CONTACT_SMS_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                int count = data.getIntExtra("CONTACT_CHECKED_COUNT", 0);
                getPresenter().onSmsCountChanged(getResources(), count);
            }
        } else if (requestCode == OPEN_CONTACT_CALL_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                int count = data.getIntExtra("CONTACT_CHECKED_COUNT", 0);
                getPresenter().onCallsCountChanged(getResources(), count);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {

    }

    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

}
