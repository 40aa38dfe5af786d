/*
 * Starts the launcher activity through Phone and checks the two local tables it creates. It then
 * follows Urban to the vacant-site, progress and upload screens, checking the extras each start
 * intent carries. The second test grants permissions only after the app asks, then delivers the
 * result by hand, to check that the phone id reaches a screen on a first launch.
 */
package com.mellato.application_for_flood_effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start makes the tables, and Rural or Urban opens the three screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startMakesTablesAndOpensTheScreens() throws Exception {
        // Wiped first, so the table check sees only tables this launch created.
        Phone.wipe();
        Activity main = Phone.launch();
        // sqlite_master lists each table name once, so 2 means both tables exist.
        assertEquals(2, Phone.rows("SELECT name FROM sqlite_master WHERE name IN ('Physical_TABLE','Vacant_TABLE')"));

        // The screen buttons stay hidden until Rural or Urban is chosen.
        assertEquals(View.GONE, main.findViewById(R.id.layout_1).getVisibility());
        main.findViewById(R.id.urban).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnUpload).getVisibility());

        for (int button : new int[]{R.id.btnInitial, R.id.btnProgress}) {
            main.findViewById(button).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Each screen receives the phone id and the chosen option as extras.
            assertEquals(Phone.ID, intent.getStringExtra("device_id"));
            assertEquals("Urban", intent.getStringExtra("option"));
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AutoCompleteTextView district = screen.findViewById(R.id.autoSearchDistrict);
            // The 32 district entries include --Select-- at index 0, which is why Bagalkot sits at
            // index 1.
            assertEquals(32, district.getAdapter().getCount());
            assertEquals("Bagalkot", district.getAdapter().getItem(1).toString());
        }

        main.findViewById(R.id.btnUpload).performClick();
        Intent upload = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Upload_Screen.class, upload).setup().get();
        // Nothing has been saved since the wipe, so the upload screen's total reads 0.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tvTotalUpload)).getText().toString());
    }

    @Test
    public void firstLaunchReadsThePhoneIdOnceThePermissionsAreGranted() throws Exception {
        Phone.wipe();
        Application app = RuntimeEnvironment.getApplication();
        // The phone id is set but no permission is granted, so the launch itself requests them.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(Phone.ID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user allows what the permission dialog asks for (storage as one group)
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The shadow application is granted the requested permissions and the read-storage one, so
        // the app's own permission checks pass after the callback.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] granted = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED is 0
        // Robolectric does not answer the request itself, so the test calls the callback with
        // every entry granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        main.findViewById(R.id.rural).performClick();
        main.findViewById(R.id.btnProgress).performClick();
        // The device_id extra must carry the phone id once that callback has run.
        assertEquals(Phone.ID, shadowOf(main).getNextStartedActivity().getStringExtra("device_id"));
    }
}
