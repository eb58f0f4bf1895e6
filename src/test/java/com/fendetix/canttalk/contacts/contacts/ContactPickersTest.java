/*
 * Exercises the contact pickers for SMS and calls against three fake contacts, ids 11 to 13, and
 * one profile. Each test grants permissions, opens a picker with the profile id and ticks rows by
 * name. It then saves through the menu and reads the stored contacts back from the repository as
 * id sets. The last test grants nothing and answers the permission request with a denial.
 */
package com.fendetix.canttalk.contacts.contacts;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.ui.calls.ContactCallsActivityCt;
import com.fendetix.canttalk.ui.sms.ContactSmsActivityCt;

import io.reactivex.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The contact pickers for SMS, calls and app replies. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickersTest {
    private long profileId;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.addContact(11, "Anna", "+15550001");
        TestDevice.addContact(12, "Bert", "+15550002");
        TestDevice.addContact(13, "Cora", "+15550003");
        profileId = TestDevice.profile("Busy", true, true, false);
    }

    /**
     * Both picker screens are built the same way, with the profile id in the PROFILE_ID extra.
     */
    private Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(app(), screen).putExtra("PROFILE_ID", profileId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the contacts (and the unknown senders entry) and ticks the named ones. */
    private static void pick(Activity activity, String... names) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Four rows means the three contacts plus the unknown senders entry. Laying out the decor
        // view afterwards makes those rows attached children.
        TestDevice.await("contacts listed", () -> list.getAdapter().getItemCount() == 4);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Unlike the app picker helper, every row whose name matches is clicked and the search
        // goes on. Each name must match at least one attached row.
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                ContactViewHolder holder = (ContactViewHolder) list.getChildViewHolder(list.getChildAt(i));
                if (name.equals(holder.name.getText().toString())) {
                    holder.checkBox.performClick();
                    found = true;
                }
            }
            assertTrue("row " + name, found);
        }
    }

    private static void save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save_changes);
        TestDevice.await("saved", () -> shadowOf(activity).getResultIntent() != null);
    }

    /**
     * Collects Contact.id values into a set, so the order the repository returns them in doesn't
     * matter.
     */
    private static Set<Long> ids(Single<List<Contact>> contacts) {
        Set<Long> ids = new HashSet<>();
        for (Contact contact : TestDevice.get(contacts)) {
            ids.add(contact.id);
        }
        return ids;
    }

    @Test
    public void pickTwoForSmsAndSave() {
        // Both permissions are granted before the screen is built, so the picker loads contacts
        // instead of asking.
        TestDevice.grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS);
        Activity activity = open(ContactSmsActivityCt.class);
        pick(activity, "Anna", "Cora");
        save(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("CONTACT_CHECKED_COUNT", -1));
        // Anna and Cora were added as 11 and 13.
        assertEquals(new HashSet<>(Arrays.asList(11L, 13L)), ids(CantTalkRepository.getSmsContacts(profileId)));
    }

    @Test
    public void aContactWithoutANameLeavesTheNamedOnesInOrder() {
        TestDevice.addContact(14, "Zeno", "+15550004");
        TestDevice.addContact(15, "", "+15550005");
        TestDevice.addContact(16, "Abel", "+15550006");
        TestDevice.grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS);
        Activity activity = open(ContactSmsActivityCt.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Six contacts plus the unknown senders entry make 7 rows.
        TestDevice.await("contacts listed", () -> list.getAdapter().getItemCount() == 7);

        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(((Contact) ((ContactsAdapter) list.getAdapter()).getItem(i)).name).append(',');
        }
        // contains rather than equals, because the nameless contact and the unknown senders entry
        // may come before or after. The five named contacts must still form one alphabetical run,
        // Abel before Anna.
        assertTrue(names.toString(), names.toString().contains("Abel,Anna,Bert,Cora,Zeno,"));
    }

    @Test
    public void theCallsPickerKeepsItsOwnList() {
        // READ_PHONE_STATE is added because this test also opens the calls picker.
        TestDevice.grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE);
        Activity sms = open(ContactSmsActivityCt.class);
        pick(sms, "Anna");
        save(sms);

        Activity calls = open(ContactCallsActivityCt.class);
        pick(calls, "Bert");
        save(calls);

        // Each picker stored only its own choice: the SMS list holds Anna (11) and the calls list
        // holds Bert (12). Saving one did not overwrite the other.
        assertEquals(new HashSet<>(Arrays.asList(11L)), ids(CantTalkRepository.getSmsContacts(profileId)));
        assertEquals(new HashSet<>(Arrays.asList(12L)), ids(CantTalkRepository.getCallsContacts(profileId)));
    }

    @Test
    public void aRefusedPermissionSaysSoAndCloses() {
        // Nothing was granted, so building the picker makes it ask, with READ_CONTACTS first.
        Activity activity = open(ContactSmsActivityCt.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        // The result array has one entry, a denial, answering only the first requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(app().getString(R.string.permission_contact_request_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
