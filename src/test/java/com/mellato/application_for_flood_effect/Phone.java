package com.mellato.application_for_flood_effect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import department.DepartmentServices;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.util.function.BooleanSupplier;

/** Plays the phone's part under Robolectric: its permissions, its id, its network. */
public class Phone {

    public static final String ID = "356938035643809";

    public static final String DB = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";

    /** A phone with nothing saved yet: the app's local database goes. */
    public static void wipe() {
        new java.io.File(DB).delete();
    }

    /** Counts rows of the app's local database. */
    public static int rows(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    /** Grants what the app asks for, sets the phone id and the network, and starts the launcher. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(ID);
        setOnline(true);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    /** Starts the department's services here, unless they already run. */
    public static void startServices() throws Exception {
        try {
            DepartmentServices.start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test or by the README's command
        }
    }

    /** Launches the app, picks Rural or Urban and taps the button that opens a screen. */
    public static Activity open(int button, String option) throws Exception {
        Activity main = launch();
        main.findViewById(option.equals("Rural") ? R.id.rural : R.id.urban).performClick();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.autoSearchDistrict));
        return screen;
    }

    /** The user opens a search field's list and taps the entry that shows this text. */
    public static void pick(Activity screen, int field, String text) throws Exception {
        AutoCompleteTextView view = screen.findViewById(field);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(text)) {
                view.showDropDown();
                shadowOf(Looper.getMainLooper()).idle();
                ListView list = ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).getListView();
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** How many entries a search field's list holds, its "--Select--" entry included. */
    public static int count(Activity screen, int field) {
        ListAdapter adapter = ((AutoCompleteTextView) screen.findViewById(field)).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, state);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Runs the main thread's work until the condition holds, as the app's background tasks end. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(50);
        }
    }
}
