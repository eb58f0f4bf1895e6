/*
 * Runs the app's main screen: a navigation drawer whose rows come from NavItem, plus first-run
 * setup. onCreate prepares notifications, a messaging topic and an Rx chain that creates profile 1
 * and its manual rule when no profile exists. Only when that chain succeeds does onSetupFinished
 * show the HOME fragment and start background services. Drawer taps and OPEN_TO intents both go
 * through onItemSelected, which swaps fragments or starts flows such as the purchase with request
 * code 1001. onResume asks HomePresenter to check the license, and the presenter calls back into
 * showUnlocked, showPurchaseSuccess or showTrialExpired.
 */
package com.fendetix.canttalk.home;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.canttalk.components.navfooter.NavFooterView;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.profile.fragment.ProfileFragment;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.service.NotificationListener;
import com.fendetix.canttalk.service.ReceiverService;
import com.fendetix.canttalk.service.firebase.EntitlementState;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.NotificationHelper;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.support.RatingDialogs;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.canttalk.ui.changelog.ChangelogActivity;
import com.fendetix.canttalk.ui.contact.ContactOptionsFragment;
import com.fendetix.canttalk.ui.help2.HelpOptionsFragment;
import com.fendetix.core.AppInitializer;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Main screen with a navigation drawer.
 */
public class HomeActivity extends BaseDrawerActivity implements HomeView,
	NavAdapter.OnItemSelectedListener
{
	private DrawerLayout drawerLayout;
	private RecyclerView navList;
	private NavAdapter navAdapter;
	private NavFooterView navHeaderView;
	/**
	 * Set when an intent opened the UNLOCK item. While it is true, showTrialExpired shows nothing,
	 * so the trial dialog does not cover the purchase flow.
	 */
	private boolean openedToUnlock;

	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);

		setupServices();
		// setupDrawer must run before handleIntent below, because onItemSelected uses drawerLayout
		// and navAdapter, which setupDrawer creates.
		setupDrawer();
		checkChangelog();

		// don't replay the intent when the activity was launched from recents
		if(getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
			{
			handleIntent(getIntent());
			}

		startService(new Intent(this, NotificationListener.class));
		}

	@Override
	protected void onResume()
		{
		super.onResume();

		((HomePresenter)getPresenter()).checkLicense(this);
		}

	@Override
	protected void onNewIntent(Intent intent)
		{
		super.onNewIntent(intent);

		handleIntent(intent);
		}

	private void handleIntent(Intent intent)
		{
		// The OPEN_TO extra must hold the exact name of a NavItem constant, since valueOf maps it
		// by name.
		if(intent != null && intent.hasExtra("OPEN_TO"))
			{
			NavItem type = NavItem.valueOf(intent.getStringExtra("OPEN_TO"));

			switch(type)
				{
				case UNLOCK:
					// dismiss the unlock notification
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
					openedToUnlock = true;
					break;
				default:
					break;
				}

			// After removal, a second pass over the same Intent object, such as a later
			// getIntent(), finds nothing to replay.
			intent.removeExtra("OPEN_TO");

			// Each OPEN_TO value then takes the same path as a drawer tap, so UNLOCK also starts
			// the purchase flow.
			onItemSelected(type);
			}
		}

	private void checkChangelog()
		{
		// A stored value of zero or less counts as a first install, and a positive value below 38
		// counts as an earlier install. For example, a stored 30 opens ChangelogActivity, while a
		// stored 38 does nothing.
		int versionCode = CantTalkRepository.getChangelogVersion();

		if(versionCode > 0)
			{
			if(versionCode < 38)
				{
				// this is an updated install. take them through to the changelog view
				startActivity(new Intent(this, ChangelogActivity.class));
				NotificationHelper.cancelNotification(this, 2);
				}
			}
		else
			{
			// first install, set the changelog version then continue
			CantTalkRepository.setChangelogVersion(38);
			}
		}

	private void showHomeScreen()
		{
		onItemSelected(NavItem.HOME);
		}

	private void setupDrawer()
		{
		setupNavHeader();

		((LinearLayout)findViewById(R.id.drawer_container)).addView(navHeaderView);

		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		navList = (RecyclerView)findViewById(R.id.nav_list);
		navList.setPadding(0, 0, 0, 0);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ActionBarDrawerToggle drawerToggle =
			new ActionBarDrawerToggle(this, drawerLayout, getToolbar(), R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();

		// The toggle uses this listener for the toolbar navigation icon when its drawer indicator
		// is disabled; the click then acts as a back press.
		drawerToggle.setToolbarNavigationClickListener(new DrawerButtonListener(this));

		navAdapter = new NavAdapter(this);
		navAdapter.setListener(this);

		navList.setLayoutManager(new LinearLayoutManager(this));
		navList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		navList.setAdapter(navAdapter);

		// fill items; unlock is left out once unlocked, debug is always left out
		List<NavItem> items = new LinkedList<>(Arrays.asList(NavItem.values()));

		// The LinkedList copy is needed because Arrays.asList returns a fixed-size list whose
		// remove would throw. values() keeps declaration order, so HOME, HELP and CONTACT_US sit
		// at positions 0, 1 and 2, matching their ids.
		if(AppInitializer.isUnlocked(this))
			items.remove(NavItem.UNLOCK);

		items.remove(NavItem.DEBUG);

		navAdapter.addAll(items);
		}
	final void onNavigationClick(View view)
		{
		onBackPressed();
		}

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onSaveInstanceState(Bundle outState)
		{
		// intentionally does not call super
		}

	private void setupNavHeader()
		{
		// The NavFooterView serves as the drawer header, and tapping it goes through
		// UnlockClickListener to onUnlockClick.
		navHeaderView = new NavFooterView(this);
		navHeaderView.setOnClickListener(new UnlockClickListener(this));
		}

	/**
	 * Does nothing once unlocked. Otherwise it closes the drawer and starts the purchase with
	 * request code 1001, whose result onActivityResult handles.
	 */
	final void onUnlockClick(View view)
		{
		if(!AppInitializer.isUnlocked(this))
			{
			drawerLayout.closeDrawers();

			StoreLauncher.startPurchaseForResult(this, 1001);
			}
		}

	private void setupServices()
		{
		if(AppIcons.isOreoOrLater())
			{
			NotificationHelper.createNotificationGroup(this);
			}

		FirebaseMessaging.getInstance().subscribeToTopic(EntitlementState.ALL.name());

		// Success continues through SetupSuccessConsumer to onSetupFinished. Any error in the
		// chain reaches only ErrorConsumer, which prints it, so the home screen is not shown by
		// this path.
		CantTalkRepository.hasProfiles()
			.observeOn(AndroidSchedulers.mainThread())
			// create the default profile and rule if there are no profiles yet
			.flatMap(new DefaultProfileFunction(this))
			.subscribe(new SetupSuccessConsumer(this), ErrorConsumer.ERROR_CONSUMER);
		}

	/**
	 * Returns the Single the setup chain continues with. When profiles exist it just re-emits the
	 * flag. Otherwise it saves profile 1, then an enabled MANUAL rule under that profile's id, and
	 * hides the progress on success. Neither onSetupDone nor onSetupSuccess inspects the emitted
	 * Boolean.
	 */
	final SingleSource ensureDefaultProfile(Boolean hasProfiles)
		{
		Single call;

		if(!hasProfiles)
			{
			// create the default profile
			final Settings profile = createDefaultProfile();

			// The observeOn before flatMap puts this call on the main thread, and
			// SetupResultConsumer hides the progress again.
			showProgress(R.string.progress_setup);

			// The rule save runs only after the profile save emits, because it needs
			// profile.getId(); the rule save's Boolean becomes the chain's result.
			call = CantTalkRepository
				.saveProfile(profile)
				.flatMap(new Function<Boolean, SingleSource<Boolean>>()
				{
					@Override
					public SingleSource<Boolean> apply(Boolean success)
					{
						// create this rule enabled
						Trigger rule = new Trigger(Trigger.TriggerType.MANUAL, "app_manual", null);
						rule.setEnabled(true);

						// create the default rule
						return CantTalkRepository.saveRule(profile.getId(), rule);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(new SetupResultConsumer(this));
			}
		else
			{
			call = Single.just(hasProfiles);
			}

		return call;
		}

	/**
	 * Reached from doOnSuccess, which runs before the value gets to SetupSuccessConsumer, so the
	 * progress is hidden before the home screen is shown.
	 */
	final void onSetupDone(Boolean success)
		{
		hideProgress();
		}

	final void onSetupSuccess(Boolean success)
		{
		onSetupFinished();
		}

	static final void logError(Throwable error)
		{
		error.printStackTrace();
		}

	private Settings createDefaultProfile()
		{
		// Id 1L is the same profile id that onItemSelected passes to ProfileFragment for HOME.
		Settings profile = new Settings(1L, getString(R.string.profile_default));

		Voice speech = new Voice(0L, getString(R.string.default_reply_msg));
		profile.setVoice(speech);

		return profile;
		}

	private void onSetupFinished()
		{
		showHomeScreen();
		startBackgroundServices();
		}

	/**
	 * Runs only after setup has finished, so the default profile already exists when these
	 * requests start.
	 */
	private void startBackgroundServices()
		{
		ProfilePrefs.sendStatusRequest(this);

		ReceiverService.requestReload(this);
		}

	public HomePresenter createPresenter()
		{
		return new HomePresenter();
		}

	@Override
	public void showError(int errorResource)
		{
		}

	@Override
	public void showToast(int stringResId)
		{
		}

	/**
	 * Refreshes the footer and removes or restores the UNLOCK row to match the unlock state.
	 */
	@Override
	public void showUnlocked()
		{
		navHeaderView.populateFooter();

		if(AppInitializer.isUnlocked(this))
			{
			// remove unlock option from the list
			navAdapter.removeItem(NavItem.UNLOCK);
			}
		else
			{
			// put it back if needed (restore)
			if(!navAdapter.hasItem(NavItem.UNLOCK))
				{
				// UNLOCK goes back at index 7, its id, when the list has at least 7 rows, and
				// otherwise at the end. With the seven rows setupDrawer leaves when unlocked, 7 <=
				// 7 gives index 7.
				navAdapter.insert(NavItem.UNLOCK.id <= navAdapter.getItemCount() ? NavItem.UNLOCK.id :
					navAdapter.getItemCount(), NavItem.UNLOCK);
				}
			}
		}

	@Override
	public void showPurchaseSuccess()
		{
		new AlertDialog.Builder(this)
			.setTitle(R.string.purchase_success_title)
			.setMessage(R.string.purchase_success_text)
			.setPositiveButton(R.string.thanks, null)
			.setCancelable(false)
			.show();
		}

	@Override
	public void showTrialExpired()
		{
		// suppress the trial expired message if we're already on the Unlock screen
		if(!openedToUnlock)
			{
			// The dialog cannot be cancelled, so the user must choose. No thanks leads to the
			// ignore-upgrade dialog, and the positive button selects UNLOCK.
			new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle(R.string.dialog_trial_expired_title)
				.setMessage(R.string.dialog_trial_expired_text)
				.setNegativeButton(R.string.no_thanks, new NoThanksClickListener(this))
				.setPositiveButton(R.string.dialog_trial_expired_positive, new UnlockDialogClickListener(this))
				.show();

			// Recording that the dialog was shown makes HomePresenter skip it on later checks.
			CantTalkRepository.setTrialExpiredShown(true);
			}
		}

	final void onTrialDismissed(DialogInterface dialog, int which)
		{
		showIgnoreUpgradeDialog();
		}

	final void onTrialUnlockClick(DialogInterface dialog, int which)
		{
		onItemSelected(NavItem.UNLOCK);
		}

	private void showIgnoreUpgradeDialog()
		{
		new AlertDialog.Builder(this)
			.setCancelable(false)
			.setTitle(R.string.dialog_ignore_upgrade_title)
			.setMessage(R.string.dialog_ignore_upgrade_text)
			.setPositiveButton(R.string.ok, null)
			.show();
		}

	@Override
	public void onItemSelected(NavItem item)
		{
		// Only HELP, CONTACT_US and HOME produce a fragment. The other cases start an action and
		// leave the current fragment and the highlighted row unchanged.
		Fragment fragment = null;
		boolean addToStack = true;

		switch(item)
			{
			case REVIEW:
				openReview();
				break;
			case JOIN_THE_BETA:
				showBetaDialog();
				break;
			case UNLOCK:
				// start the billing flow
				StoreLauncher.startPurchaseForResult(this, 1001);
				break;
			case HELP:
				setTitle(R.string.home_nav_label_help);

				fragment = Fragment.instantiate(this, HelpOptionsFragment.class.getName());
				break;
			case CONTACT_US:
				setTitle(R.string.home_nav_label_contact);

				fragment = Fragment.instantiate(this, ContactOptionsFragment.class.getName());
				break;
			case HOME:
				setTitle(R.string.app_name);

				Bundle profileArgs = new Bundle();
				profileArgs.putLong("PROFILE_ID", 1L);

				fragment = Fragment.instantiate(this, ProfileFragment.class.getName(), profileArgs);
				addToStack = false;
				break;
			case MORE:
				StoreLauncher.openStoreLink(this, "https://play.google.com/store/apps/developer?id=Example+Developer");
				break;
			case ABOUT:
				startActivity(new Intent(this, ChangelogActivity.class));
				break;
			case DEBUG:
				DebugUtils.sendDebugEmail(this);
				break;
			default:
				break;
			}

		if(fragment != null)
			{
			// item.id doubles as the adapter position to highlight.
			navAdapter.setSelectedPosition(item.id);

			showFragment(fragment, addToStack);
			}

		drawerLayout.closeDrawers();
		}

	private void showBetaDialog()
		{
		new AlertDialog.Builder(this)
			.setTitle(R.string.home_nav_label_beta)
			.setMessage(R.string.join_beta_text)
			.setNegativeButton(R.string.no_thanks, null)
			.setPositiveButton(R.string.join_beta_btn, new BetaJoinClickListener(this))
			.setCancelable(false)
			.show();
		}

	final void onBetaJoinClick(DialogInterface dialog, int which)
		{
		StoreLauncher.openStoreLink(this, "https://play.google.com/apps/testing/com.example.canttalk");
		}

	private void openReview()
		{
		RatingDialogs.showInitialRatingDialog(this);
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		// Only request code 1001 is handled here, and only a RESULT_OK result updates the list and
		// shows the success dialog. A cancelled purchase does nothing, and other request codes go
		// to super.
		switch(requestCode)
			{
			case 1001:
				if(resultCode == RESULT_OK)
					{
					showUnlocked();
					showPurchaseSuccess();
					}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
