/*
 * Simulates the parts of a phone that the app's tests need around it. Static fields hold the
 * started services and the fake contacts. reset has to run first in each test, to clear that state
 * and register FakeContacts under the contacts authority. pump is the central step: it drains the
 * main looper and starts every service the app asked for, reusing one controller per service
 * class. await and settle repeat pump with short sleeps so work on other threads can land. Other
 * helpers save a profile and its trigger in the repository, build received-SMS intents and shadow
 * SmsManager's message splitting.
 */
package com.fendetix.canttalk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;

import com.android.billingclient.api.Purchase;
import com.fendetix.billing.PurchaseChecker;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.service.StatusService;
import com.fendetix.canttalk.support.BluetoothNames;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device around the app in tests: services started as the system starts them, the phone's
 * contacts, received SMS, and waiting for the app's background work.
 */
public final class TestDevice {
    /**
     * Service controllers keyed by class name. A key exists from the first start until stop, which
     * is what started checks.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Rows of id, name and number as strings, read by FakeContacts.query.
     */
    private static final List<String[]> contacts = new ArrayList<>();

    private TestDevice() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears what lives on between tests in static fields. */
    public static void reset() {
        services.clear();
        contacts.clear();
        // The service's static running flag is cleared by reflection.
        ReflectionHelpers.setStaticField(StatusService.class, "running", false);
        PurchaseChecker.setOwnedPurchase(null);
        BluetoothNames.setConnectedDevice(null);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registering the provider under ContactsContract.AUTHORITY routes the app's contact
        // queries to FakeContacts.
        Robolectric.buildContentProvider(FakeContacts.class).create(info);
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** A test's own call: the store holds a purchase of the given product. */
    public static void buy(String sku) {
        PurchaseChecker.setOwnedPurchase(new Purchase(sku));
    }

    public static void addContact(long id, String name, String number) {
        contacts.add(new String[]{String.valueOf(id), name, number});
    }

    /** Runs the main looper and starts each service that the app asked the system to start. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pump() {
        // Main-looper work runs first, since that work may be what asks for services.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController controller = services.get(name);
            // The first start creates the service, and later starts reuse that same instance until
            // stop.
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            // Each start is delivered with flags 0 and start id 1.
            controller.withIntent(intent).startCommand(0, 1);
            // The looper is drained again after each start because the service may post work or
            // start further services, which this loop then picks up.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The system stops a started service. */
    public static void stop(Class<? extends Service> service) {
        // The service must have been started, or remove returns null and this throws.
        services.remove(service.getName()).destroy();
    }

    public static boolean started(Class<? extends Service> service) {
        return services.containsKey(service.getName());
    }

    /** Pumps until the condition holds, for the app's work on background threads. */
    public static void await(String what, BooleanSupplier condition) {
        // 1500 rounds with a 10 ms sleep each allow at least 15 seconds before the test fails.
        for (int i = 0; i < 1500; i++) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Lets the app's pending work finish, for checks that something did not happen. */
    public static void settle() {
        // Runs 30 rounds of pump and a 10 ms sleep, about 300 ms at least, with no condition to
        // end early.
        for (int i = 0; i < 30; i++) {
            pump();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> T get(Single<T> single) {
        // The Single runs on the io scheduler while the test thread blocks for its value, and
        // blockingGet rethrows any error.
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    /** An enabled profile with the given reply and switches, switched by hand (app_manual). */
    public static long profile(String reply, boolean sms, boolean calls, boolean apps) {
        // The profile is built with id 0 and saved, and its id is read only after the save, both
        // for the trigger and as the return value.
        Settings profile = new Settings(0, "Profile");
        profile.setEnabled(true);
        profile.setVoice(new Voice(0, reply));
        profile.setSmsEnabled(sms);
        profile.setCallsEnabled(calls);
        profile.setAppsEnabled(apps);
        get(CantTalkRepository.saveProfile(profile));
        trigger(profile.getId(), Trigger.TriggerType.MANUAL, "app_manual");
        return profile.getId();
    }

    public static void trigger(long profileId, Trigger.TriggerType type, String key) {
        Trigger trigger = new Trigger(type, key, null);
        // The trigger is enabled before it is saved against the profile.
        trigger.setEnabled(true);
        get(CantTalkRepository.saveRule(profileId, trigger));
    }

    /** An SMS-DELIVER PDU in GSM 7-bit, as the radio hands it to the SMS_RECEIVED broadcast. */
    public static Intent smsReceived(String from, String text) {
        List<Byte> pdu = new ArrayList<>();
        pdu.add((byte) 0x00);
        pdu.add((byte) 0x04);
        // The address length byte counts digits without the '+'.
        String digits = from.replace("+", "");
        pdu.add((byte) digits.length());
        // The type byte depends only on whether the number starts with '+'.
        pdu.add((byte) (from.startsWith("+") ? 0x91 : 0x81));
        // Digits are stored two per byte with each pair swapped, and an odd count is padded with
        // F. For example, 12345 becomes 12345F and then the bytes 0x21, 0x43 and 0xF5.
        String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.add((byte) Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.add((byte) 0x00);
        pdu.add((byte) 0x00);
        for (byte b : new byte[]{0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x00}) {
            pdu.add(b);
        }
        // The length byte counts characters, not packed bytes.
        pdu.add((byte) text.length());
        // Each character takes 7 bits, rounded up to whole bytes, so 2 characters need (14+7)/8 =
        // 2 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Only the low 7 bits of each character are kept, and they are used as they are.
            int value = text.charAt(i) & 0x7F;
            packed[bit / 8] |= (byte) (value << (bit % 8));
            // From an offset of 2 within a byte, the 7 bits cross into the next byte, which takes
            // the high bits. For "hi", h (0x68) fills byte 0. Then i (0x69) at bit 7 adds 0x80 to
            // byte 0, making 0xE8, and adds 0x34 to byte 1.
            if (bit % 8 > 1 && bit / 8 + 1 < packed.length) {
                packed[bit / 8 + 1] |= (byte) (value >> (8 - bit % 8));
            }
        }
        for (byte b : packed) {
            pdu.add(b);
        }
        byte[] bytes = new byte[pdu.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = pdu.get(i);
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The PDU goes into the pdus array alongside a 3gpp format extra.
        intent.putExtra("pdus", new Object[]{bytes});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    /** The phone's contacts provider, answering the lookups that the app makes. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns follow the caller's projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = uri.getPath();
            // Photo queries get an empty cursor.
            if (path.endsWith("/photo")) {
                return cursor;
            }
            for (String[] contact : contacts) {
                boolean match;
                if (path.startsWith("/phone_lookup/")) {
                    // A phone lookup compares the number exactly with the URI's last segment,
                    // which getLastPathSegment returns decoded.
                    match = contact[2].equals(uri.getLastPathSegment());
                } else if (args != null && args.length > 0) {
                    // With selection arguments, the first one is compared with both id and name,
                    // so a lookup by contact id or by exact display name matches. The selection
                    // text itself is ignored.
                    match = args[0].equals(contact[0]) || args[0].equals(contact[1]);
                } else {
                    // A query with no arguments returns every contact.
                    match = true;
                }
                if (match) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        String column = projection[i];
                        // _id and contact_id get the id, display_name gets the name, and any other
                        // column gets the number.
                        row[i] = column.equals("_id") || column.equals("contact_id") ? contact[0]
                                : column.equals("display_name") ? contact[1] : contact[2];
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's SMS radio: Robolectric has no SMS service to split a message with, so it is split
     * here into 160-character parts; sends are recorded by Robolectric's SmsManager.
     */
    @Implements(SmsManager.class)
    public static class SmsRadio extends ShadowSmsManager {
        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            ArrayList<String> parts = new ArrayList<>();
            // A 161-character text gives parts of 160 and 1, and an empty text gives an empty
            // list.
            for (int i = 0; i < text.length(); i += 160) {
                parts.add(text.substring(i, Math.min(text.length(), i + 160)));
            }
            return parts;
        }
    }
}
