/*
 * Drives a profile screen. It loads the profile's settings, caches its SMS, calls and phrase
 * counts, builds a mixed row list for the view, and then checks whether to show the tutorial or
 * the rating card. The SMS, calls and apps switch handlers first check permissions or the
 * notification listener, then store the flag, broadcast the profile update, reload listeners and
 * refresh. The cached counts are shared state: loading and the count-changed callbacks write them,
 * while the row builder and the first-enable dialogs read them. setProfileId must come before
 * loads and saves, because most repository calls use profileId, which is 0 until set.
 */
package com.fendetix.canttalk.profile.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.advanced.AdvancedSettingsActivity;
import com.fendetix.canttalk.apps.AppListActivity;
import com.fendetix.canttalk.history.activity.HistoryActivityCt;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.rating.RatingPrompt;
import com.fendetix.canttalk.service.NotificationListener;
import com.fendetix.canttalk.support.PermissionHelper;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.ui.calls.ContactCallsActivityCt;
import com.fendetix.canttalk.ui.sms.ContactSmsActivityCt;
import com.fendetix.canttalk.views.SnackBarView;
import com.fendetix.core.AppInitializer;
import com.fendetix.mvp.view.Presenter;
import com.fendetix.notification.AndroidCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends Presenter<ProfileView> {
    /**
     * Kept so that each saveTrigger call can dispose the previous save's subscription before
     * starting another; only the latest save's consumer then runs.
     */
    private Disposable triggerSaveSubscription;
    /**
     * Plays the same role for toggleProfileEnabled: each call disposes a still-pending enable save
     * before subscribing again.
     */
    private Disposable profileSubscription;
    /**
     * Read by most repository calls, by the PROFILE_ID extras built in the toggle handlers, and by
     * every profile-updated broadcast.
     */
    private long profileId;
    /**
     * The cached counts are filled by loadCounts or a count-changed callback. They are read when
     * rows are built and when a toggle decides whether to show its first-enable dialog.
     */
    private long smsCount;
    private long callsCount;
    private long appsCount;

    public void setProfileId(long profileId){
        this.profileId = profileId;
    }

    /**
     * Chain order matters: the counts are requested first, then the nav items are built, and the
     * result is delivered back on AndroidSchedulers.mainThread() before the view is touched.
     */
    public void loadProfile(Context context) {
        // The first observeOn moves emission to the main thread before flatMap, so loadNavItems,
        // which touches the view, runs there. The count lookups in doOnSuccess run earlier, on
        // whatever thread getProfile emits on.
        CantTalkRepository.getProfile(profileId)
            .doOnSuccess(new ProfileLoadedConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new LoadNavItemsFunction(this, context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ContextListConsumer(this, context), new LoadErrorConsumer(this));
    }

    /**
     * The three counts are waited for inside the load chain, so buildNavItems sees the current
     * counts.
     */
    final void loadCounts(Settings settings) {
        // Each blockingGet waits for its query before the next one starts, so the three lookups
        // run one after another; the apps count comes from getPhraseCount.
        CantTalkRepository.getSmsCount(settings.getId())
            .doOnSuccess(new SmsCountConsumer(this)).blockingGet();
        CantTalkRepository.getCallsCount(settings.getId())
            .doOnSuccess(new CallsCountConsumer(this)).blockingGet();
        CantTalkRepository.getPhraseCount(settings.getId())
            .doOnSuccess(new AppsCountConsumer(this)).blockingGet();
    }

    /**
     * The Integer is unboxed into a long field, so a null count throws NullPointerException; the
     * other two setters behave the same way.
     */
    final void setSmsCount(Integer count) {
        smsCount = count;
    }

    final void setCallsCount(Integer count) {
        callsCount = count;
    }

    final void setAppsCount(Integer count) {
        appsCount = count;
    }

    /**
     * Runs inside loadProfile's flatMap. It sets the profile switch from settings.isEnabled(),
     * builds the rows from the cached counts, and maps the profile's trigger result through
     * ListMapFunction with those rows.
     */
    final SingleSource loadNavItems(Context context, Settings settings) {
        getView().setProfileSwitchChecked(settings.isEnabled());
        List<Object> navItems = buildNavItems(context, settings);
        return CantTalkRepository.getTriggersForProfile(profileId)
            .map(new ListMapFunction(navItems));
    }

    // Returns the built nav items and ignores the loaded list
    static final List mapToNavItems(List navItems, List loadedItems) {
        return navItems;
    }

    /**
     * The list is cleared before the new rows are shown. Each successful load also starts a fresh
     * tutorial check and a fresh rating check.
     */
    final void onNavItemsLoaded(Context context, List<Object> items) {
        getView().clearItems();
        getView().showItems(items);
        getView().hideLoading();
        checkTutorialPending();
        scheduleRatingCheck(context);
    }

    /**
     * Handles errors from any step of the load chain by printing the trace and putting the generic
     * error into the list.
     */
    final void onLoadError(Throwable t) {
        t.printStackTrace();
        getView().showListError(R.string.error_unknown);
    }

    private void scheduleRatingCheck(Context context) {
        // The rating check is delayed one second and its result handled on
        // AndroidSchedulers.mainThread(); a failure is only logged.
        RatingPrompt.shouldShowRatingPrompt(context)
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BooleanConsumerC(this), ErrorLogConsumerC.INSTANCE);
    }

    /**
     * Only true shows the rating card; false leaves the view as it is. Unboxing a null would
     * throw.
     */
    final void onRatingPromptChecked(Boolean ok) {
        if(ok) {
            getView().showRatingCard();
        }
    }

    /**
     * Progress is always hidden. The error shows only for false, which covers failed saves too,
     * because saveReply turns errors into false.
     */
    final void onReplySaved(Boolean ok) {
        getView().hideProgress();
        if(!ok) {
            getView().showError(R.string.error_profile_save_error);
        }
    }

    /**
     * These log methods are static so that the singleton error consumers can call them without a
     * presenter instance.
     */
    final static void logTutorialCheckFailure(Throwable error) {
        error.printStackTrace();
    }

    final static void logRatingCheckFailure(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The result is delivered on the main thread, with a separate error consumer for the check.
     */
    private void checkTutorialPending(){
        CantTalkRepository.getTutorialPending()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BooleanConsumerB(this),
                        ErrorLogConsumerD.INSTANCE);
    }

    final void onTutorialPendingChecked(Boolean ok){
        if(ok){
            getView().startTutorial();
        }
    }

    public void markTutorialShown(){
        CantTalkRepository.markTutorialShown();
    }


    /**
     * Mixed list: Integer string ids are headers or labels, the voice value is a raw entry, the
     * rest are ProfileNavItems; the adapter picks each row's view type by its class (instanceof).
     */
    private List<Object> buildNavItems(Context context, Settings settings) {
        // One Bundle carrying PROFILE_ID from settings.getId() is shared by all five link rows.
        final Resources resources = context.getResources();
        final Bundle params = new Bundle();
        params.putLong("PROFILE_ID", settings.getId());

        List<Object> navItems = new ArrayList<Object>();
        // Row order is the reply label, the voice value, then three sections each led by a
        // separator id, ten entries in all.
        navItems.add(R.string.label_reply);
        navItems.add(settings.getVoice());

        navItems.add(R.string.seperator_reply_to);
        // A count of zero picks the empty-state string; otherwise the count is formatted into the
        // text. For example, smsCount 3 gives nav_profile_sms_secondary formatted with 3.
        final String smsSecondary = smsCount == 0 ? resources.getString(R.string.nav_profile_sms_secondary_empty)
            : resources.getString(R.string.nav_profile_sms_secondary, smsCount);
        // This is a switch row: checked comes from the stored flag, and the key string matches the
        // name of that settings getter.
        navItems.add(new ProfileNavItem(ContactSmsActivityCt.class
            , params
            , R.string.nav_profile_sms
            , R.drawable.ic_sms
            , smsSecondary
            , true
            , settings.isSmsEnabled()
            , "isSmsEnabled"));

        final String callsSecondary = callsCount == 0 ? resources.getString(R.string.nav_profile_calls_secondary_empty)
            : resources.getString(R.string.nav_profile_calls_secondary, callsCount);
        navItems.add(new ProfileNavItem(ContactCallsActivityCt.class
            , params
            , R.string.nav_profile_calls
            , R.drawable.ic_call
            , callsSecondary
            , true
            , settings.isCallsEnabled()
            , "isCallsEnabled"));

        // Unlike SMS and calls, the apps text has no empty variant, so a count of 0 is formatted
        // as 0.
        ProfileNavItem appsNavItem = new ProfileNavItem(AppListActivity.class
            , params
            , R.string.nav_profile_apps
            , R.drawable.ic_apps
            , resources.getString(R.string.nav_profile_apps_secondary, appsCount)
            , true
            , settings.isAppsEnabled()
            , "isAppsEnabled");
        // While the app is not unlocked, the apps row is disabled and its count text is replaced
        // by the locked message; the row is still added.
        if(!AppInitializer.isUnlocked(context)) {
            appsNavItem.setEnabled(false);
            appsNavItem.setSecondaryLabel(resources.getString(R.string.nav_profile_apps_secondary_locked));
        }
        navItems.add(appsNavItem);

        navItems.add(R.string.seperator_history);
        // Plain link rows use the short constructor, so they get no switch and no key; the
        // trailing true only sets checked.
        navItems.add(new ProfileNavItem(HistoryActivityCt.class
            , params
            , R.string.nav_logs_title
            , R.drawable.ic_logs
            , resources.getString(R.string.nav_logs_secondary)
            , true));

        navItems.add(R.string.seperator_advanced);
        navItems.add(new ProfileNavItem(AdvancedSettingsActivity.class
            , params
            , R.string.nav_advanced_settings_title
            , R.drawable.ic_advanced
            , resources.getString(R.string.nav_advanced_settings_secondary)
            , true));

        return navItems;
    }

    /**
     * Enabling checks four permissions in a fixed order and requests only the first one missing,
     * then returns without saving. For example, with RECEIVE_SMS granted and READ_SMS missing,
     * only READ_SMS is requested and nothing is stored.
     */
    public void onSmsToggled(final Fragment fragment, boolean enabled) {
        if(enabled) {
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.RECEIVE_SMS)) {
                // Request code 2 is shared by the four SMS permissions, the phone state request
                // below included.
                PermissionHelper.requestPermission(fragment, Manifest.permission.RECEIVE_SMS, 2, fragment.getString(R.string.permission_receive_sms_request_msg));
                return;
            }
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.READ_SMS)) {
                PermissionHelper.requestPermission(fragment, Manifest.permission.READ_SMS, 2, fragment.getString(R.string.permission_sms_request_msg));
                return;
            }
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.SEND_SMS)) {
                PermissionHelper.requestPermission(fragment, Manifest.permission.SEND_SMS, 2, fragment.getString(R.string.permission_send_sms_request_msg));
                return;
            }
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                PermissionHelper.requestPermission(fragment, Manifest.permission.READ_PHONE_STATE, 2, fragment.getString(R.string.permission_phone_request_sms_msg));
                return;
            }

            // With every permission held and no SMS contacts yet, the dialog offers the contact
            // picker carrying PROFILE_ID; the save below still runs.
            if(smsCount == 0) {
                Intent intent = new Intent(fragment.getActivity(), ContactSmsActivityCt.class);
                Bundle params = new Bundle();
                params.putLong("PROFILE_ID", profileId);
                intent.putExtras(params);
                getView().showEnabledDialog(intent, Activity2.Source.SMS);
            }
        }

        // Disabling skips every check and comes straight here.
        CantTalkRepository.setSmsEnabled(profileId, enabled)
            .subscribe(new ContextBooleanConsumerB(this, fragment)
                , ErrorLogConsumerE.INSTANCE);
    }

    /**
     * The profile-updated broadcast never asks to act on triggers, whatever the toggle direction or
     * the result value.
     */
    final void onSmsToggleSaved(final Fragment fragment, final Boolean saved) {
        sendProfileUpdated(fragment.getActivity(), false);
        ProfilePrefs.sendReloadListeners(fragment.getActivity());
        refresh(fragment);
    }

    final static void logSmsToggleFailure(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Follows the same pattern as onSmsToggled, but with request code 3 and two permissions,
     * READ_PHONE_STATE before SEND_SMS.
     */
    public void onCallsToggled(final Fragment fragment, boolean enabled) {
        if(enabled) {
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                PermissionHelper.requestPermission(fragment, Manifest.permission.READ_PHONE_STATE, 3, fragment.getString(R.string.permission_phone_request_msg));
                return;
            }
            if(!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.SEND_SMS)) {
                PermissionHelper.requestPermission(fragment, Manifest.permission.SEND_SMS, 3, fragment.getString(R.string.permission_send_sms_request_msg));
                return;
            }

            // Reached only with both permissions held; zero call contacts opens the dialog toward
            // the calls picker, and the save still follows.
            if(callsCount == 0) {
                Intent intent = new Intent(fragment.getActivity(), ContactCallsActivityCt.class);
                Bundle params = new Bundle();
                params.putLong("PROFILE_ID", profileId);
                intent.putExtras(params);
                getView().showEnabledDialog(intent, Activity2.Source.CALLS);
            }
        }

        CantTalkRepository.setCallsEnabled(profileId, enabled)
            .subscribe(new CallsToggleConsumer(this, fragment)
                , CallsErrorConsumer.instance);
    }

    /**
     * Ignores saved: it broadcasts without trigger action, asks ProfilePrefs to reload listeners,
     * then reloads the profile.
     */
    final void onCallsToggleSaved(final Fragment fragment, Boolean saved) {
        sendProfileUpdated(fragment.getActivity(), false);
        ProfilePrefs.sendReloadListeners(fragment.getActivity());
        refresh(fragment);
    }

    final static void logCallsToggleFailure(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Enabling needs a bound notification listener: without access or while not yet connected a
     * dialog points to the listener settings; neither stores the change.
     */
    public void onAppsToggled(final Fragment fragment, boolean checked) {
        // Taken once and also handed to AppsToggleConsumer, so onAppsToggleSaved broadcasts and
        // reloads with this context rather than the activity.
        final Context context = fragment.getContext();

        if(checked) {
            if(!AndroidCompat.isNotificationListenerEnabled(context, NotificationListener.class)){
                getView().showNotificationAccessDialog();
                return;
            }
            if(!AndroidCompat.isNotificationListenerConnected(context)) {
                getView().showListenerReconnectDialog();
                return;
            }

            // Reached only when the listener is enabled and connected. Zero selected apps opens
            // the dialog offering the app list, and the save still follows.
            if(appsCount == 0) {
                Intent intent = new Intent(fragment.getActivity(), AppListActivity.class);
                Bundle params = new Bundle();
                params.putLong("PROFILE_ID", profileId);
                intent.putExtras(params);
                getView().showAppsEnabledDialog(intent);
            }
        }

        // Disabling bypasses both listener checks and stores false directly.
        CantTalkRepository.setAppsEnabled(profileId, checked)
            .subscribe(new AppsToggleConsumer(this, context, fragment)
                , AppsErrorConsumer.instance);
    }

    /**
     * Takes the same steps as the calls handler, but uses the context captured in onAppsToggled
     * for the broadcast and the listener reload.
     */
    final void onAppsToggleSaved(final Context context, final Fragment fragment, Boolean saved) {

        sendProfileUpdated(context, false);
        ProfilePrefs.sendReloadListeners(context);
        refresh(fragment);
    }

    final static void logAppsToggleFailure(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The progress message is shown first. onErrorReturnItem(false) turns a failed save into
     * false, so errors reach the same consumer on the main thread as an unsuccessful save.
     */
    public void saveReply(Voice reply) {
        getView().showProgress(R.string.progress_saving_reply);
        CantTalkRepository.setProfileMode(profileId, reply)
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReplySavedConsumer(this));
    }

    public long getProfileId() {
        return profileId;
    }

    /**
     * Reloads the stored settings instead of using a cached copy; EnabledMapper then writes the
     * flag and saves.
     */
    public void toggleProfileEnabled(final Fragment fragment, boolean enabled) {
        if(profileSubscription != null
            && !profileSubscription.isDisposed()) {
            profileSubscription.dispose();
        }

        profileSubscription = CantTalkRepository.getProfile(profileId)
            .flatMap(new EnabledMapper(enabled))
            .subscribe(new SmsEnabledConsumer(this, fragment)
                , ErrorLogConsumer.INSTANCE);
    }

    /**
     * Mutates the passed settings before saving, so the emitted value is whatever saveProfile
     * returns.
     */
    final static SingleSource updateProfile(boolean enabled, Settings settings) {
        settings.setEnabled(enabled);
        return CantTalkRepository.saveProfile(settings);
    }

    /**
     * Unlike the per-channel toggles, this broadcasts with actOnTriggers true and does not ask for
     * a listener reload.
     */
    final void onProfileEnabledSaved(final Fragment fragment, Boolean enabled) {
        sendProfileUpdated(fragment.getActivity(), true);
        refresh(fragment);
    }

    final static void logProfileUpdateFailure(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Only the cached count and the row's secondary text change here; the list is rebuilt at the next
     * load.
     */
    public void onAppsCountChanged(Resources resources, int count) {
        appsCount = count;
        getView().updateItemText(R.string.nav_profile_apps
            , resources.getString(R.string.nav_profile_apps_secondary, count));
    }

    /**
     * Makes the same empty-or-formatted choice as buildNavItems, using the new count; the row is
     * found by its label id.
     */
    public void onSmsCountChanged(Resources resources, int count) {
        smsCount = count;
        getView().updateItemText(R.string.nav_profile_sms
            , smsCount == 0 ? resources.getString(R.string.nav_profile_sms_secondary_empty)
                : resources.getString(R.string.nav_profile_sms_secondary, smsCount));
    }

    /**
     * Same pattern for calls: zero picks the empty text, and any other count is formatted in.
     */
    public void onCallsCountChanged(Resources resources, int count) {
        callsCount = count;
        getView().updateItemText(R.string.nav_profile_calls
            , callsCount == 0 ? resources.getString(R.string.nav_profile_calls_secondary_empty)
                : resources.getString(R.string.nav_profile_calls_secondary, callsCount));
    }

    /**
     * The trigger object is changed in place before saving, so the caller's copy holds the new
     * flag even if the save fails.
     */
    public void saveTrigger(Context context, Trigger trigger, boolean enabled) {
        trigger.setEnabled(enabled);

        if(triggerSaveSubscription != null
            && !triggerSaveSubscription.isDisposed()) {
            triggerSaveSubscription.dispose();
        }
        triggerSaveSubscription = CantTalkRepository.saveRule(profileId, trigger)
            .subscribe(new ContextBooleanConsumer(this, context), ErrorHandlerConsumer.INSTANCE);
    }

    /**
     * The result value is ignored: any emitted result broadcasts with actOnTriggers true.
     */
    final void onTriggerSaved(Context context, Boolean ok) {
        sendProfileUpdated(context, true);
    }

    final static void logTriggerSaveFailure(Throwable error) {
        error.printStackTrace();
    }

    private void sendProfileUpdated(Context context, boolean actOnTriggers) {
        ProfilePrefs.sendProfileUpdated(context, profileId, actOnTriggers);
    }

    /**
     * Called after each successful toggle or enable save; it re-reads the profile and delivers it
     * on the main thread.
     */
    public void refresh(Fragment fragment) {
        CantTalkRepository.getProfile(profileId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ContextModelConsumer(this, fragment)
                , new ErrorConsumer(this));
    }

    /**
     * Picks one snack bar message for the stored settings. An SMS permission message overwrites
     * the nothing-enabled text, while calls only fills an empty message. The listener checks run
     * only when no permission is missing, and they overwrite as well. All the missing permissions
     * are requested together with request code 0.
     */
    final void showPermissionStatus(final Fragment fragment, Settings settings){
        final Context context = fragment.getActivity();
        List<String> permissions = new ArrayList<String>();
        String message = null;
        SnackBarView.SnackBarAction action = null;

        if(settings != null){
            // A profile that is on with every channel off gets the nothing-enabled text; later
            // checks may replace it.
            if(settings.isEnabled()
                    && !settings.isSmsEnabled()
                    && !settings.isCallsEnabled()
                    && !settings.isAppsEnabled()){
                message = context.getString(R.string.error_nothing_enabled);
            }

            // This else-if chain reports only the first missing SMS permission, in the same order
            // as onSmsToggled.
            if(settings.isSmsEnabled()){
                if(!PermissionHelper.hasPermission(context, Manifest.permission.RECEIVE_SMS)){
                    message = context.getString(R.string.enable_receive_sms_permission);
                    permissions.add(Manifest.permission.RECEIVE_SMS);
                } else if(!PermissionHelper.hasPermission(context, Manifest.permission.READ_SMS)){
                    message = context.getString(R.string.enable_read_sms_permission);
                    permissions.add(Manifest.permission.READ_SMS);
                } else if(!PermissionHelper.hasPermission(context, Manifest.permission.SEND_SMS)){
                    message = context.getString(R.string.permission_send_sms_request_msg);
                    permissions.add(Manifest.permission.SEND_SMS);
                } else if(!PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    message = context.getString(R.string.enable_phone_sms_permission);
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                }
            }

            // Example: with SMS and calls on and READ_SMS and READ_PHONE_STATE missing, the
            // message stays the read-SMS text and the permissions are READ_SMS, then
            // READ_PHONE_STATE.
            if(settings.isCallsEnabled()){
                if(!PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)){
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                    if(TextUtils.isEmpty(message)){
                        message = context.getString(R.string.enable_calls_permission);
                    }
                }
            }

            // The list is copied into an array now, so tapping the action requests exactly these
            // permissions.
            if(!permissions.isEmpty()){
                final String[] array = new String[permissions.size()];
                permissions.toArray(array);

                action = new SnackBarView.SnackBarAction(){
                    @Override
                    public void onAction(){
                        fragment.requestPermissions(array, 0);
                    }

                    @Override
                    public void onDismiss(){}
                };
            } else if(settings.isAppsEnabled()){
                // Missing listener access is checked before the connection; both cases open the
                // same listener settings but show different text.
                if(!AndroidCompat.isNotificationListenerEnabled(context, NotificationListener.class)){
                    message = context.getString(R.string.notification_listener_required
                            , context.getString(R.string.app_name));
                    action = new SnackBarView.SnackBarAction(){
                        @Override
                        public void onAction(){
                            AndroidCompat.openNotificationListenerSettings(fragment);
                        }

                        @Override
                        public void onDismiss() {}
                    };
                } else if(!AndroidCompat.isNotificationListenerConnected(context)) {
                    message = context.getString(R.string.notification_listener_reboot_required
                            , context.getString(R.string.app_name));
                    action = new SnackBarView.SnackBarAction(){
                        @Override
                        public void onAction(){
                            AndroidCompat.openNotificationListenerSettings(fragment);
                        }

                        @Override
                        public void onDismiss() {}
                    };
                }
            }
        }

        // With no message the snack bar is hidden, even when settings were null.
        if(!TextUtils.isEmpty(message)){
            if(action != null) {
                getView().showSnackBarWithAction(message, action);
            } else {
                getView().showSnackBar(message, R.string.ok);
            }
        } else {
            getView().hideSnackBar();
        }
    }

    /**
     * Handles errors the same way as onLoadError: the trace is printed and the generic list error
     * is shown.
     */
    final void onError(Throwable error) {
        error.printStackTrace();
        getView().showListError(R.string.error_unknown);
    }
}
