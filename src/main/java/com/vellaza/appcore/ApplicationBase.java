/*
 * Application base that wires up multidex, push notification registration, the ActiveAndroid
 * database and the dependency component. It also records static device data such as language,
 * screen size and memory class. onCreate stores the instance in mContext before anything else,
 * because the static helpers (isOnline, screenInch, getAppId, getRestartIntent) all reach the
 * system through it. Screen size fields are filled only by screenInch, so getScreenWidth and
 * getScreenSizeInPx depend on onCreate having run.
 */
package com.vellaza.appcore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.vellaza.appcore.dagger.AppComponent;
import com.vellaza.appcore.dagger.DaggerAppComponent;
import com.vellaza.core.StaticValues;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.obsavo.android.dagger.DaggerProvider;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pl.obsavo.network.dagger.NetworkModule;
import pl.obsavo.notifications.WPNotification;

public abstract class ApplicationBase extends Application
{
// ================================================================================ Static ----
    protected static String mPreviewIntentAction;
    protected static String mMainIntentAction;
    private static GoogleAnalytics analytics;
    private static int[] mScreenSize;
    private static double mScreenInches = 1.0;
    protected static String mApplicationId;
    private static ApplicationBase mContext;
// -------------------------------------------------------------------------------- Static ----

    @Override protected void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
        // Multidex must be installed right after the base context is attached, before code from
        // secondary dex files is loaded.
        MultiDex.install(this);

        WPNotification.INSTANCE.init(
                ApplicationBase.this,
                R.drawable.ic_launcher,
                WPNotification.INSTANCE.getDefaultStartIntent(this),
                (token) -> {
                    // The lambda receives the push token and builds a registration URL that
                    // carries the app id, token, unique app id, current hour and minute, and
                    // default locale as query parameters.
                    String url = "http://wallpapers-push.example/android/powiadomienia_push.php?opcja=dodaj&application_id=" + context.getResources().getString(R.string.id_app);
                    url = url + "&token_fcm=" + token;
                    url = url + "&android_id=" + getUniqueAppId();
                    url = url + "&godzina=" + getTime();
                    url = url + "&jezyk=" + Locale.getDefault();
                    url = url + "&ver=" + "alex";

                    return url;
                }
        );
    }

    public static String getTime() {
        Date date = Calendar.getInstance().getTime();
        // Uses the default time zone and locale, so 2:05 PM local time formats as "14:05".
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    private AppComponent daggerComponent;

    public AppComponent getDaggerComponent() {
        return daggerComponent;
    }

    @Override public void onCreate()
    {
        super.onCreate();
        // Assigned first because screenInch and the other static helpers call getContext.
        mContext = this;

        ActiveAndroid.initialize(this);

        // Dagger2
        daggerComponent = DaggerAppComponent.builder()
                .application(this)
                .fileModule(new FileManagerModule("EasyWallpapers"))
                .networkModule(new NetworkModule(StaticValues.ServerAddress, false, 10000L))
                .build();

        // The component is registered only after it is built, and the file manager is read from it
        // afterwards, so this order must be kept.
        DaggerProvider.INSTANCE.initComponent(daggerComponent);

        daggerComponent.getFileManager().clearFilesOnStart();

        StaticValues.Language = Locale.getDefault().getLanguage();
        screenInch();

        long maxMemory = Runtime.getRuntime().maxMemory();
        // A heap limit below 50,000,000 bytes marks the device as low memory.
        if(maxMemory < 50000000) {
            StaticValues.setIsLowMemory(true);
        }
        Log.v("onCreate", "maxMemory:" + maxMemory);
    }

    @Override public void onTerminate()
    {
        super.onTerminate();
    }

    public static Context getContext()
    {
        return mContext;
    }

    public static boolean isOnline()
    {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        SparseBooleanArray connective = new SparseBooleanArray();
        // The active network is sampled four times, and the result is true if any sample reports
        // connected or connecting.
        for(int i = 0; i < 4; i ++) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            connective.put(i, (netInfo != null && netInfo.isConnectedOrConnecting()));
        }

        return connective.indexOfValue(true) >= 0;
    }

    public static Intent getMainIntent(Context context)
    {
        return new Intent(mMainIntentAction);
    }

    public static Intent getPreviewIntent(Context context)
    {
        return new Intent(mPreviewIntentAction);
    }

    public static void screenInch(){
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        final int[] realSize = getRealDeviceSizeInPixels();
        // Dividing the pixel counts by the float dpi values gives inches per axis, and the
        // diagonal follows by Pythagoras: 1080x1920 at 400 dpi gives 2.7 and 4.8, so sqrt(7.29 +
        // 23.04) is about 5.51.
        double x = Math.pow(realSize[0]/dm.xdpi, 2);
        double y = Math.pow(realSize[1]/dm.ydpi, 2);
        mScreenSize = realSize;
        mScreenInches = Math.sqrt(x+y);
    }

    /**
     * Starts from DisplayMetrics, which excludes system decorations, then overrides with the raw
     * or real size where the API level allows it. If the reflective call fails, the exception is
     * swallowed and the earlier values are kept.
     */
    public static int[] getRealDeviceSizeInPixels() {

        int width = 0;
        int height = 0;
        int[] size = new int[2];

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // includes window decorations (statusbar bar/navigation bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                // The getRawWidth and getRawHeight methods are only tried on API levels 14 to 16,
                // through reflection.
                width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {}
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                // From API 17, getRealSize fills the Point with the full display size.
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception e) {}

        size[0] = width;
        size[1] = height;
        return size;
    }

    public String getUniqueAppId ()
    {
        return getDaggerComponent().getUniqueAppId();
    }

    public static String getAppId()
    {
        return getContext().getResources().getString(R.string.id_app);
    }

    public static int getScreenWidth()
    {
        // Rounds the width up to the next multiple of 100: 1080 becomes 1179 / 100 = 11, then
        // 1100, while 1000 stays 1000.
        return (mScreenSize[0]+99)/100 *100;
    }

    public static int[] getScreenSizeInPx() {
        return mScreenSize;
    }

    public static int getScreenInch()
    {
        // Truncates and then adds one, so 5.51 gives 6 and an exact 6.0 gives 7.
        return (int)mScreenInches+1;
    }

    public static ApplicationBase getApplicationBase() {
        return mContext;
    }

    public static Intent getRestartIntent() {
        PackageManager pm = mContext.getPackageManager();
        // The launch intent is looked up for mApplicationId, and the flags make it clear the
        // existing task when started.
        Intent mStartActivity = pm.getLaunchIntentForPackage(mApplicationId);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return mStartActivity;
    }
}
