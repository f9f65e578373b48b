package dpm.ge.iphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Installs a user app with a launcher activity, as a phone has it. */
    static void install(String name) {
        String pkg = "com.example." + name.toLowerCase();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = name;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    /**
     * Starts the launcher, then runs its background tasks one at a time on a thread of their own,
     * as AsyncTask's serial executor does, each after the main thread has caught up.
     */
    static MainActivity start() throws InterruptedException {
        final ArrayList<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        while (!tasks.isEmpty()) {
            Thread task = new Thread(tasks.remove(0));
            task.start();
            task.join();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    static int progressColor(MainActivity activity) {
        LayerDrawable bar = (LayerDrawable) ((ProgressBar) activity.findViewById(R.id.ProgressBar)).getProgressDrawable();
        ClipDrawable fill = (ClipDrawable) bar.findDrawableByLayerId(android.R.id.progress);
        return ((GradientDrawable) fill.getDrawable()).getColor().getDefaultColor();
    }

    static void battery(int level, int status) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastSetsTextBarColourAndChargeIcon() throws Exception {
        MainActivity activity = start();
        View charge = activity.findViewById(R.id.chargeStatus);
        battery(5, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("5% ", ((TextView) activity.findViewById(R.id.battery)).getText().toString());
        assertEquals(5, MainActivity.ProgressBar.getProgress());
        assertEquals(0xFF4CD964, progressColor(activity));
        assertEquals(View.VISIBLE, charge.getVisibility());
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(0xFF4CD964, progressColor(activity));
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(0xFFFFFFFF, progressColor(activity));
        assertEquals(View.GONE, charge.getVisibility());
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(0xFFFFCC00, progressColor(activity));
        battery(8, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(0xFFFF3B30, progressColor(activity));
    }

    static int antennaAfter(MainActivity activity, int rsrp) {
        SignalStrength strength = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                new CellSignalStrengthLte(-60, rsrp, -10, 10, 5, 1), new CellSignalStrengthNr());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(strength);
        return shadowOf(((ImageView) activity.findViewById(R.id.antenna)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signalStrengthSetsAntennaIcon() throws Exception {
        MainActivity activity = start();
        assertEquals(R.mipmap.antenna3, antennaAfter(activity, -55));
        assertEquals(R.mipmap.antenna4, antennaAfter(activity, -75));
        assertEquals(R.mipmap.antenna5, antennaAfter(activity, -95));
    }

    @Test
    public void focusChangeShowsNetworkAndRotationLockIcons() throws Exception {
        MainActivity activity = start();
        View wifi = activity.findViewById(R.id.wifi);
        View cell = activity.findViewById(R.id.cell);
        View lock = activity.findViewById(R.id.rotationStatus);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, wifi.getVisibility());
        assertEquals(View.GONE, cell.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true));
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        activity.onWindowFocusChanged(true);
        assertEquals(View.GONE, wifi.getVisibility());
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals(View.INVISIBLE, lock.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.onWindowFocusChanged(true);
        assertEquals(View.GONE, wifi.getVisibility());
    }

    static Intent click(MainActivity activity, View view) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dockStartsDialerContactsMessagesAndSettings() throws Exception {
        MainActivity activity = start();
        assertEquals(Intent.ACTION_DIAL, click(activity, activity.findViewById(R.id.call)).getAction());
        Intent contacts = click(activity, activity.findViewById(R.id.contact));
        assertEquals(Intent.ACTION_VIEW, contacts.getAction());
        assertEquals("content://com.android.contacts/contacts/", contacts.getDataString());
        assertEquals("vnd.android-dir/mms-sms", click(activity, activity.findViewById(R.id.msg)).getType());
        assertEquals(Settings.ACTION_SETTINGS, click(activity, activity.findViewById(R.id.setting)).getAction());
    }

    static RecyclerView gridPage(MainActivity activity, int page) {
        RecyclerView grid = activity.findViewById(R.id.gridAppsHorizontal);
        grid.scrollToPosition(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.getChildAt(0).findViewById(R.id.recyclerPage);
    }

    static View cell(RecyclerView page, String name) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.name)).getText().toString().equals(name)) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void homePageShowsFixedEntriesThenUserAppsOverPages() throws Exception {
        for (int i = 0; i < 20; i++) {
            install("App" + i);
        }
        MainActivity activity = start();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.startLoading).getVisibility());
        assertEquals(3, MainActivity.pageAdapter.getItemCount());
        RecyclerView page0 = gridPage(activity, 0);
        assertEquals(13, page0.getChildCount());
        assertEquals(page0.getChildAt(0), cell(page0, "Photos"));
        assertEquals(page0.getChildAt(12), cell(page0, "Assistive"));
        // the 20 apps and this launcher: four rows of four fill page 1, the other five go to page 2
        assertEquals(16, gridPage(activity, 1).getChildCount());
        assertEquals(5, gridPage(activity, 2).getChildCount());
    }

    @Test
    public void tapOpensUserAppAndFixedEntry() throws Exception {
        install("Notes");
        MainActivity activity = start();
        Intent app = click(activity, cell(gridPage(activity, 1), "Notes"));
        assertEquals("com.example.notes", app.getComponent().getPackageName());
        Intent maps = click(activity, cell(gridPage(activity, 0), "Maps"));
        assertTrue(maps.getSelector().hasCategory(Intent.CATEGORY_APP_MAPS));
    }

    @Test
    public void todayPageShowsAppSuggestionsCard() throws Exception {
        MainActivity activity = start();
        RecyclerView widgets = activity.findViewById(R.id.recyclerViewWidget);
        assertEquals(1, widgets.getAdapter().getItemCount());
        assertEquals("APP SUGGESTIONS", ((TextView) widgets.getChildAt(0).findViewById(R.id.tite)).getText().toString());
    }

    @Test
    public void searchActionOpensEncodedWebSearchAndOtherActionsAreLeft() throws Exception {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.search);
        search.setText("cats & dogs");
        shadowOf(activity).clearNextStartedActivities();
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.google.com/search?#q=cats+%26+dogs", web.getDataString());
    }

    @Test
    public void watchedSlotStaysHiddenAfterRestart() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.ad2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad2).getVisibility());
        MainActivity again = start();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ad2).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ad1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.panelAdvert).getVisibility());
    }

    @Test
    public void failedAdLoadIsRetriedOnceUntilTheNextTap() throws Exception {
        MainActivity activity = start();
        final int[] loads = {0};
        activity.RVA = new RewardedVideoAd() {
            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                loads[0]++;
            }
        };
        for (int tap = 1; tap <= 2; tap++) {
            activity.findViewById(R.id.ad1).performClick();
            activity.onRewardedVideoAdFailedToLoad(2);
            activity.onRewardedVideoAdFailedToLoad(2);
            assertEquals(2 * tap, loads[0]);
        }
    }

    @Test
    public void panelGoesWhenLastSlotIsEarned() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher", Context.MODE_PRIVATE).edit()
                .putInt("ad1", 1).putInt("ad2", 1).putInt("ad4", 1).commit();
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panelAdvert).getVisibility());
        activity.findViewById(R.id.ad3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.panelAdvert).getVisibility());
    }
}
