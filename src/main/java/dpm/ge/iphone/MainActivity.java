package dpm.ge.iphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    public static WidgetAdapter WidgetAdapter;
    public static pageAdapter pageAdapter;
    LayoutInflater li;
    WizardPagerAdapter WP;
    TelephonyManager tManager;
    private int currentApiVersion;
    LinearLayout ad1;
    LinearLayout ad2;
    LinearLayout ad3;
    LinearLayout ad4;
    RecyclerView recyclerViewWidget;
    RecyclerViewPager recyclerViewPage=null;
    SharedPreferences reader;
    SharedPreferences.Editor editor;
    String MY_PREFS_NAME = "launcher";
    int  hasAd=0;
    int  whichAd=0;
    boolean adRetried=false;
    AntennaPhoneStateListener pscl;
    LinearLayout panelAdvert;
    int page=0;
    int appcount=0;
    LinearLayout startLoading;
    /**
     * True from onCreate/onResume until onPause, i.e. while this activity is in the foreground.
     */
    public static boolean statusInApp;
    public static ProgressBar ProgressBar;
    RewardedVideoAd RVA;
    public  static  int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE=5469;
    public static ArrayList<appItems> ItemsArray;
    public static ArrayList<appItemsWidget> ItemsWidgetArray;
    public static ArrayList<appPages> PagesArray;
    appItems PI;
    appPages PG;
    appItemsWidget WG;
    ImageView setting;
    RelativeLayout main;
    EditText search ;
    TextView cell;
    TextView battery;
    RelativeLayout Content;
    public static ImageView wifi;
    public static ImageView rotationStatus;
    public static ImageView antenna;
    public static ImageView chargeStatus;
    TextView operator;
    ImageView call;
    ImageView contact;
    ImageView msg;
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra reads as 0, which falls into the red, lowest-level style below
            // unless the device is charging.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            battery.setText(String.valueOf(level)+"% ");
            // Full counts as charging, so a plugged-in device at 100% keeps the green bar and the
            // charge icon.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING  ||  status == BatteryManager.BATTERY_STATUS_FULL  ;
            if(isCharging) {
                chargeStatus.setVisibility(View.VISIBLE);
                android.graphics.drawable.Drawable drawable= context.getResources().getDrawable(R.drawable.green_progress);
                ProgressBar.setProgressDrawable(drawable);
            }
            else{
                chargeStatus.setVisibility(View.GONE);
                // These checks are not exclusive: a level of 20 or below sets yellow, and 10 or
                // below then overwrites it with red. So 25 → white, 15 → yellow, 8 → red.
                if(level>20) {
                    android.graphics.drawable.Drawable drawable= context.getResources().getDrawable(R.drawable.white_progress);
                    ProgressBar.setProgressDrawable(drawable);
                }
                if(level<=20){
                    android.graphics.drawable.Drawable drawable= context.getResources().getDrawable(R.drawable.yellow_progress);
                    ProgressBar.setProgressDrawable(drawable);
                }
                if(level<=10){
                    android.graphics.drawable.Drawable drawable= context.getResources().getDrawable(R.drawable.red_progress);
                    ProgressBar.setProgressDrawable(drawable);
                }
            }
            // The bar's fill always follows the raw level, whatever colour was chosen above.
            ProgressBar.setProgress(level);
        }
    };
    /**
     * Maps LTE signal strength to one of the antenna icons in the status row.
     */
    public class AntennaPhoneStateListener extends PhoneStateListener {
        Context mContext;

        public AntennaPhoneStateListener(Context context) {
            mContext = context;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength sStrength) {
            super.onSignalStrengthsChanged(sStrength);
            try {
                // getLteRsrp is looked up by name among the public methods and invoked
                // reflectively. If it is absent, the loop finds nothing and the icon stays
                // unchanged.
                Method[] methods = android.telephony.SignalStrength.class.getMethods();
                for (Method mthd : methods) {
                    if (mthd.getName().equals("getLteRsrp")) {
                        // LTE Signal strength
                        int ltedBm = Math.abs(Integer.parseInt(mthd.invoke(sStrength).toString()));


                        // Compares the absolute value of the reported RSRP, e.g. -95 → 95 →
                        // antenna5. Values from 11 to 29 match no branch and leave the current
                        // icon in place.
                        if(ltedBm<=10){
                            antenna.setImageResource(R.mipmap.antenna1);
                        }
                        else if(ltedBm>=90){
                            antenna.setImageResource(R.mipmap.antenna5);
                        }
                        else if(ltedBm>=70){
                            antenna.setImageResource(R.mipmap.antenna4);
                        }
                        else if(ltedBm>=50){
                            antenna.setImageResource(R.mipmap.antenna3);
                        }
                        else if(ltedBm>=30){
                            antenna.setImageResource(R.mipmap.antenna1);
                        }

                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
    int calcRowInOnePage=0;
    Uri uri;
    boolean newsLoad = false;
    ViewPager VP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_main_mobile);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        RVA = MobileAds.getRewardedVideoAdInstance(this);
        RVA.setRewardedVideoAdListener(this);
        panelAdvert=findViewById(R.id.panelAdvert);
        ad1=findViewById(R.id.ad1);
        ad2=findViewById(R.id.ad2);
        ad3=findViewById(R.id.ad3);
        ad4=findViewById(R.id.ad4);

        // whichAd records which slot started the video, so onRewarded knows which preference key
        // to set.
        ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichAd=1;
                loadVideo();
            }
        });

        ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichAd=2;
                loadVideo();
            }
        });

        ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichAd=3;
                loadVideo();
            }
        });

        ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichAd=4;
                loadVideo();
            }
        });

        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        reader = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // A key value of 0 (or no key) means that slot's reward has not been earned yet, so the
        // slot is shown.
        int ad1Status = reader.getInt("ad1", 0);
        int ad2Status = reader.getInt("ad2", 0);
        int ad3Status = reader.getInt("ad3", 0);
        int ad4Status = reader.getInt("ad4", 0);

        if(ad1Status==0){
            hasAd+=1;
            ad1.setVisibility(View.VISIBLE);
        }
        else{
            ad1.setVisibility(View.INVISIBLE);
        }

        if(ad2Status==0){
            hasAd+=1;
            ad2.setVisibility(View.VISIBLE);
        }
        else{
            ad2.setVisibility(View.INVISIBLE);
        }

        if(ad3Status==0){
            hasAd+=1;
            ad3.setVisibility(View.VISIBLE);
        }
        else{
            ad3.setVisibility(View.INVISIBLE);
        }

        if(ad4Status==0){
            hasAd+=1;
            ad4.setVisibility(View.VISIBLE);
        }
        else{
            ad4.setVisibility(View.INVISIBLE);
        }

        // hasAd counts the unearned slots. The whole panel is hidden only when all four have been
        // rewarded.
        if(hasAd!=0){
            panelAdvert.setVisibility(View.VISIBLE);
        }
        else{
            panelAdvert.setVisibility(View.GONE);
        }

        startLoading=findViewById(R.id.startLoading);

        statusInApp=true;
        main=findViewById(R.id.main);
        search = findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // lets the editor apply its default behaviour.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    try {
                        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    }catch (Exception e){

                    }

                    try {

                        // The query is URL-encoded as UTF-8, so spaces and symbols survive in the
                        // URI. An encoding failure or a missing browser returns false.
                        Uri uri = Uri.parse("https://www.google.com/search?#q=" + URLEncoder.encode(search.getText().toString(),"UTF-8"));

                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        return true;
                    }catch (Exception ex){
                        return false;
                    }
                }

                return false;
            }
        });
        cell = findViewById(R.id.cell);
        battery= findViewById(R.id.battery);
        Content=findViewById(R.id.Content);
        wifi = findViewById(R.id.wifi);
        rotationStatus = findViewById(R.id.rotationStatus);
        antenna= findViewById(R.id.antenna);
        chargeStatus= findViewById(R.id.chargeStatus);
        ProgressBar = findViewById(R.id.ProgressBar);
        operator= findViewById(R.id.operator);
        call= findViewById(R.id.call);
        contact= findViewById(R.id.contact);
        msg= findViewById(R.id.msg);
        setting= findViewById(R.id.setting);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no app handles the intent. The exception is swallowed,
                // so the tap simply does nothing.
                try {
                    Intent CallIntent = new Intent(Intent.ACTION_DIAL);
                    startActivity(CallIntent);

                } catch (Exception e) {

                }
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                    contactIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ""));
                    startActivity(contactIntent);
                }catch (Exception e){

                }
            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(smsIntent);
                }catch (Exception e){

                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityForResult(new Intent(
                            android.provider.Settings.ACTION_SETTINGS), 0);
                }catch (Exception e){

                }

            }
        });
        tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        pscl = new AntennaPhoneStateListener(MainActivity.this);
        tManager.listen(pscl, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        try
        {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
            // soon after registering. battery, chargeStatus and ProgressBar are assigned above for
            // that reason.
            registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        catch (Exception ex){

        }

        // The same listener again, so each change is handled once and onDestroy can remove it.
        TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(pscl,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        String net=tManager.getNetworkOperatorName();
        operator.setText(net);
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // With no active network the wifi icon is hidden. A mobile connection leaves the icons as
        // they are here; onWindowFocusChanged updates them later.
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                wifi.setVisibility(View.VISIBLE);
            }
            else
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

            }
        }
        else
        {
            wifi.setVisibility(View.GONE);
        }

        // Before Android M the overlay permission is granted at install time, so the service can
        // start directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionOverlay();
        } else {
            startFloatingWidgetService();
        }
    }
    /**
     * Converts the display width to dp, e.g. 1080 px at density 3.0 → 360 dp.
     */
    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return Math.round(metrics.widthPixels / metrics.density);
    }
    public static int getScreenHeightInDPs(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return Math.round(metrics.heightPixels / metrics.density);
    }

    /**
     * The cast truncates, e.g. 100 px at density 3.0 → 33 dp, not 33.3.
     */
    public static int dpFromPx(final Context context, final int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }
    /**
     * Scales by the physical horizontal dpi, not by the density bucket, e.g. xdpi 480 → factor 3,
     * so 300 px → 100 dp.
     */
    private int convertPxToDp(int px){
        int dp = Math.round(px / (Resources.getSystem().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));

        return dp;
    }
    /**
     * The inverse of convertPxToDp, using the same xdpi factor, so a round trip returns about the
     * original dp after rounding.
     */
    private int convertDpToPx(int dp){
        int px = Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));

        return px;
    }
    /**
     * From Lollipop on, the theme-aware overload is used so themed attributes in the drawable
     * resolve.
     */
    Drawable readDrawable(int id){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(id, getTheme());
        } else {
            return  getResources().getDrawable(id);
        }
    }
    /**
     * Builds every page of the grid. Page 0 holds the fixed entries, and the pages after it hold
     * user-installed apps. This relies on page being 0 on entry and on calcRowInOnePage already
     * being set in onResume.
     */
    void apps(){
        PagesArray= new ArrayList<>();
        ItemsArray= new ArrayList<>();
        PI = new appItems();
        String appName;
        String packageName;


        // The fixed entries all use the package name "system" in place of a real package.
        PI.setImgIcon(readDrawable(R.mipmap.photos));
        appName = "Photos";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.camera));
        appName = "Camera";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.music));
        appName = "Music";
        PI.setName(appName);
        packageName="system";

        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();


        PI.setImgIcon(readDrawable(R.mipmap.map));
        appName = "Maps";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();


        PI.setImgIcon(readDrawable(R.mipmap.clock));
        appName = "Clock";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.youtube));
        appName = "YouTube";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();


        PI.setImgIcon(readDrawable(R.mipmap.mail));
        appName = "Mail";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.store));
        appName = "App Store";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);

        PI = new appItems();

        PI.setImgIcon(readDrawable(R.mipmap.browser));
        appName = "Safari";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);


        PI = new appItems();

        PI.setImgIcon(readDrawable(R.mipmap.facebook));
        appName = "Facebook";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);


        PI = new appItems();

        PI.setImgIcon(readDrawable(R.mipmap.messenger));
        appName = "Messenger";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);


        PI = new appItems();

        PI.setImgIcon(readDrawable(R.mipmap.instagram));
        appName = "Instagram";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);


        PI = new appItems();

        PI.setImgIcon(readDrawable(R.mipmap.assistive));
        appName = "Assistive";
        PI.setName(appName);
        packageName="system";
        PI.setPackageName(packageName);
        PI.setPageName(page);
        ItemsArray.add(PI);
        PG = new appPages();
        PG.setName(page);
        PagesArray.add(PG);
        // User apps start from page 1. Each page gets its entry once its rows are full or the
        // loop ends.
        page=1;

        int im =0;
        int row =0;
        final PackageManager pm = getPackageManager();
        //get a list of installed apps.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            // Keeps only apps that are neither system apps nor updated system apps.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0){
                // Each user app is matched to its PackageInfo by package name so that its label
                // and icon can be read.
                List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
                for(int i=0;i<packs.size();i++) {
                    PackageInfo p = packs.get(i);
                    if(p.packageName.equals(packageInfo.packageName)) {
                        // Once calcRowInOnePage rows of four are filled, the next app opens a new
                        // page. With 6 rows per page, app 25 goes to the next page.
                        if(row==calcRowInOnePage){
                            PG = new appPages();
                            PG.setName(page);
                            PagesArray.add(PG);
                            page++;
                            row=0;
                        }
                        appName = p.applicationInfo.loadLabel(getPackageManager()).toString();
                        packageName = packageInfo.packageName;
                        PI = new appItems();
                        Drawable d;
                        try {
                            d = p.applicationInfo.loadIcon(getPackageManager());
                            PI.setImgIcon(d);
                        }catch (Exception e){
                            d = getResources().getDrawable(R.mipmap.unknown);
                        }
                        PI.setImgIcon(d);
                        PI.setName(appName);
                        PI.setPackageName(packageName);
                        Log.d("items", PI.getPackageName()+"");
                        PI.setPageName(page);
                        ItemsArray.add(PI);
                        ++im;
                        // four items per row
                        if(im==4){
                            ++row;
                            im=0;
                        }
                    }
                }
            }
        }
        // im and row are both still 0 only when no user app was listed. In that case the grid has
        // just the fixed page.
        if(!(im==0 && row==0)){
            PG = new appPages();
            PG.setName(page);
            PagesArray.add(PG);
        }
        Log.d("item page", page+"");
        Log.d("App Count", appcount+"");
        // apps() runs on ReadApps' background thread; the views are only touched on the main
        // thread, posted here so that this runs before ReadApps.onPostExecute.
        runOnUiThread(new Runnable() { @Override public void run() {
        pageAdapter = new pageAdapter(MainActivity.this,PagesArray);
        recyclerViewPage.setAdapter(pageAdapter);
        // recyclerViewWidget is looked up here, so ReadWidgets, which sets its adapter, must only
        // start after apps() has run.
        recyclerViewWidget = findViewById(R.id.recyclerViewWidget);
        recyclerViewWidget.setHasFixedSize(true);
        recyclerViewWidget.setItemViewCacheSize(200);
        recyclerViewWidget.setDrawingCacheEnabled(true);
        recyclerViewWidget.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this,1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewWidget.setLayoutManager(gridLayoutManager);
        }});


    }
    /**
     * Fills the widget list with a single "APP SUGGESTIONS" header entry of type 0 with empty
     * content.
     */
    public class ReadWidgets extends AsyncTask<String, Void, String> {
        String urls;
        public ReadWidgets(String url){
            urls = url;
        }
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                ItemsWidgetArray = new ArrayList<>();
                WG = new appItemsWidget();
                WG.setTite("APP SUGGESTIONS");
                WG.setType(0);
                WG.setUrlId("");
                WG.setTiteImg(readDrawable(R.mipmap.siri));
                WG.setContent("");
                WG.setImgContent("");
                ItemsWidgetArray.add(WG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String feed) {
            try {
                // If creating or attaching the adapter fails, the widget list stays empty and
                // newsLoad is set to false.
                WidgetAdapter = new WidgetAdapter(MainActivity.this,ItemsWidgetArray);
                recyclerViewWidget.setAdapter(WidgetAdapter);
            } catch (Exception e) {
                newsLoad = false;

            }
        }
    }
    /**
     * Only loads the ad. Showing it happens in onRewardedVideoAdLoaded.
     */
    void loadVideo(){
        RVA.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }
    /**
     * The ad is shown as soon as it loads, so each tap on a slot plays a video straight away.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        adRetried=false;
        RVA.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Only the slot stored in whichAd is hidden and marked as earned. A whichAd of 0 changes
     * nothing here.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(whichAd==1){
            ad1.setVisibility(View.INVISIBLE);
            editor.putInt("ad1", 1);
            // commit() writes synchronously, so the re-read below already sees the new value.
            editor.commit();
        }

        if(whichAd==2){
            ad2.setVisibility(View.INVISIBLE);
            editor.putInt("ad2", 1);
            editor.commit();
        }

        if(whichAd==3){
            ad3.setVisibility(View.INVISIBLE);
            editor.putInt("ad3", 1);
            editor.commit();
        }

        if(whichAd==4){
            ad4.setVisibility(View.INVISIBLE);
            editor.putInt("ad4", 1);
            editor.commit();
        }

        // Counts the slots still unearned after this reward. The panel disappears once the last
        // one is earned.
        int ad1Status = reader.getInt("ad1", 0);
        int ad2Status = reader.getInt("ad2", 0);
        int ad3Status = reader.getInt("ad3", 0);
        int ad4Status = reader.getInt("ad4", 0);
        int vis=0;
        if(ad1Status==0)
            ++vis;
        if(ad2Status==0)
            ++vis;
        if(ad3Status==0)
            ++vis;
        if(ad4Status==0)
            ++vis;

        if(vis!=0){
            panelAdvert.setVisibility(View.VISIBLE);
        }
        else{
            panelAdvert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failure starts one more load request at once; a second failure in a row ends the attempt
     * until the next tap.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        if(!adRetried){
            adRetried=true;
            loadVideo();
        }
        else{
            adRetried=false;
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * STICKY keeps the bars hidden after a swipe reveals them. The LAYOUT flags keep content sized
     * as if the bars were present.
     */
    private void hideNavBar(){
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
    /**
     * The immersive flags are reapplied on every focus change, because onCreate set only
     * HIDE_NAVIGATION, which is cleared on the next touch.
     */
    @Override
    public void  onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        int rot = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on, so the lock icon shows for any other
        // value, including the default of 0.
        if(rot  ==   1){
            rotationStatus.setVisibility(View.INVISIBLE);
        }
        else
        {
            rotationStatus.setVisibility(View.VISIBLE);
        }
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // Exactly one of the wifi and cell icons is shown for a wifi or mobile connection. With no
        // network, only wifi is hidden.
        if (null!=activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                wifi.setVisibility(View.VISIBLE);
                cell.setVisibility(View.GONE);
            }
            else
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                cell.setVisibility(View.VISIBLE);
                wifi.setVisibility(View.GONE);
            }
        }
        else
        {
            wifi.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        hideNavBar();
        statusInApp=true;
        // recyclerViewPage must be assigned before ReadApps runs, because apps() sets its adapter.
        // The null check keeps the grid setup and the app scan to one run per activity instance.
        if(recyclerViewPage==null){//first resume only

            recyclerViewPage = findViewById(R.id.gridAppsHorizontal);
            recyclerViewPage.setHasFixedSize(true);
            recyclerViewPage.setItemViewCacheSize(200);
            recyclerViewPage.setDrawingCacheEnabled(true);
            recyclerViewPage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            int height=getScreenHeightInDPs(MainActivity.this);
            Log.d("height", height+"");
            //rows per page: screen height minus 125dp of offsets, divided by an 85dp row
            int row = (height-convertPxToDp(convertDpToPx(125)))/(convertPxToDp(convertDpToPx(85)));
            // Example: a screen 640 dp tall gives (640 - 125) / 85 = 6 rows, since integer
            // division drops the remainder.
            calcRowInOnePage=row;//store row size
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 1);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            recyclerViewPage.setLayoutManager(gridLayoutManager);

            startLoading.setVisibility(View.VISIBLE);
            // The loading panel shown above stays visible until ReadApps.onPostExecute hides it.
            new ReadApps("").execute("");


        }
        try {

            KeyboardVisibilityEvent.setEventListener(MainActivity.this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    hideNavBar();
                }
            });
        }catch (Exception ex){

        }

    }
    public class ReadApps extends AsyncTask<String, Void, String> {
        public ReadApps(String url){
        }
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                apps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String feed) {

            // Runs on the main thread after apps() has filled PagesArray and ItemsArray.
            WP = new WizardPagerAdapter();
            VP=findViewById(R.id.pager);
            VP.setAdapter(WP);
            // The pager opens at index 1, not 0.
            VP.setCurrentItem(1);
            OverScrollDecoratorHelper.setUpOverScroll(VP);
            startLoading.setVisibility(View.GONE);
            // Started only now, because recyclerViewWidget is assigned inside apps().
            new ReadWidgets("").execute((String) null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        statusInApp = false;
    }

    @Override
    protected void onDestroy() {
        tManager.listen(pscl, PhoneStateListener.LISTEN_NONE);
        try
        {
            unregisterReceiver(mBatInfoReceiver);
        }
        catch (Exception ex){

        }
        super.onDestroy();
    }

    /**
     * Without the overlay permission, the system screen for this package is opened and the service
     * is not started. With the permission, the service starts at once.
     */
    public void PermissionOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            } else {
                startFloatingWidgetService();
            }
        }
    }

    /**
     * Only results for ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE are examined. The settings
     * request from the gear icon uses code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Check if the permission is granted or not.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // SYSTEM_ALERT_WINDOW permission not granted; nothing is done

                } else {
                    startFloatingWidgetService();
                }

            }
        }
    }
    // start service for creating floating window
    private void startFloatingWidgetService() {
        try {
            // constant.isRun is set before startService, so repeated calls start the service only
            // once while the flag stays true.
            if (!constant.isRun) {
                constant.isRun=true;
                startService(new Intent(MainActivity.this, FloatingWidgetService.class));
            }
        }catch (Exception ex){

        }
    }
}
