/*
 * Hosts the menu-driven main screen. attachBaseContext may wrap the context for a different
 * locale. onCreate starts background work, sets up ads, fills the hamburger menu and opens the
 * last page, then chooses between a forced upgrade dialog and a MultiTaskRunnable based on the
 * stored data version, an empty info table or a 21-day age check. onBackPressed lets the
 * hamburger, the current fragment and a two-press exit rule consume the press in turn.
 */
package com.ant.cctv2022;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.MultiCallback;

import app.cctv.map.ActionDispatcher;
import app.ads.AdBannerManager;
import app.ads.AdmobConfig;
import app.ads.FallbackAdConfig;
import ads.MyResult;
import app.tasks.AppConfig;
import app.tasks.BackKeyListener;
import app.tasks.BackgroundTask;
import app.tasks.StatusListener;
import app.ui.BackHandlingFragment;
import app.ui.MapFragment;
import app.ui.MultiTaskRunnable;

import com.ant.cctv2022.Component.Toast.UIToastList;
import com.ant.cctv2022.Data.AppUpdateChecker;
import com.ant.cctv2022.Data.WeatherCache;
import com.google.android.gms.internal.ads.AnnouncementLanguage;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.measurement.KeyLocaleHelper;
import com.sy.modulecomponent.HamburgerList.UIHamburgerList;

import util.AppUtils;

import dialogs.LoadingDialog;

import hamburger.HamburgerStyle;

import storage.db.DatabaseManager;

import util.LocaleHelper;

import menu.MenuListener;
import menu.MenuTag;

import interstitial.InterstitialManager;

import java.util.Locale;

public class MainActivity2 extends AppCompatActivity {

    public static final int sentinelValue = 0x00;

    // the hamburger menu
    public UIHamburgerList hamburger = null;
    // the toast list
    public UIToastList toastList = null;
    // banner container
    public AdBannerManager adManager = null;
    // used to hint the user that we are checking update
    public LoadingDialog loadingDialog = null;

    @Override
    public void attachBaseContext(Context base) {

        Locale appLocale = KeyLocaleHelper.getLocale(base);
        Locale configLocale = base.getResources().getConfiguration().getLocales().get(0);
        // The context is wrapped only when the locale from KeyLocaleHelper.getLocale differs from
        // the first configured locale; when they are equal, the base context passes through unchanged.
        final Context context =
                configLocale.equals(appLocale) ? base :
                        LocaleHelper.wrapContext(base, KeyLocaleHelper.getLocale(base));

        super.attachBaseContext(context);
    }

    // get the current main fragment
    public androidx.fragment.app.Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentById(R.id.frameLayout);
    }
    // this handles BACK_KEY press
    public long lastBackPressTime = -1;
    /**
     * lastBackPressTime starts at -1, so the first press always lands outside the two-second
     * window and shows the toast instead of exiting.
     */
    @Override
    public void onBackPressed() {

        // hamburger must already be set, which onCreate does. A CROSS-styled hamburger takes the
        // press first, and nothing else runs.
        if( hamburger.getHamburger().getStyle() == HamburgerStyle.CROSS ) {
            hamburger.onHamburgerClicked();
            return;
        }

        androidx.fragment.app.Fragment f = getCurrentFragment();
        if( f == null ) return;

        boolean backPressed = true;
        // Exact class equality is used, so only a plain MapFragment takes this path. Any other
        // fragment, including a MapFragment subclass, is cast to BackHandlingFragment and must be
        // one.
        if( f.getClass().equals(MapFragment.class) ) {
            MapFragment mf = (MapFragment) f;
            if( mf.webView.getVisibility() == View.VISIBLE ) {
                // A visible popup consumes the press: only onStatus(1) is sent, and the exit logic
                // below is skipped.
                mf.actionListener.onToolbarAction(1);
                backPressed = false;
            }
        } else {
            BackHandlingFragment bf = (BackHandlingFragment) f;
            // A true result lets the activity continue with its own back handling; false means the
            // fragment consumed the press.
            backPressed = bf.handleBackPressed();
        }

        if( backPressed ) {

            if( hamburger.getHamburger().getStyle() == HamburgerStyle.ARROW ) {
                hamburger.onHamburgerClicked();
                return;
            }

            // Two presses within 2000 ms exit. A press at 10,000 ms followed by one at 11,500 ms
            // (1,500 apart) calls super. A follow-up at 12,500 ms instead (2,500 apart) shows the
            // toast again and restarts the window from 12,500.
            if( System.currentTimeMillis() - lastBackPressTime < 2000 ) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.press_back_again_to_exit_app), Toast.LENGTH_SHORT);
                toast.show();
            }

        }

    }

    public void switchFragment( androidx.fragment.app.Fragment f, boolean addToBackStack ) {

        FragmentManager fm = getSupportFragmentManager();

        // The previous fragment is read before the transaction is built so it can be removed;
        // with an empty container, that call is skipped.
        final androidx.fragment.app.Fragment pf = fm.findFragmentById(R.id.frameLayout);
        FragmentTransaction ft = fm.beginTransaction();
        if( addToBackStack)
            ft.addToBackStack(null);
        if( pf != null )
            ft.remove(pf);

        // enter, exit, pop-enter and pop-exit animations
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        ft.add(R.id.frameLayout, f);
        ft.commit();
    }

    /**
     * show upgrade dialog for the user to choose
     */
    public void showUpgradeDialog( boolean force, final String downloadUrl, final StatusListener listener ) {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(this.getString(R.string.lang_upgrade_check));
        // The visibility flags are always set, while the views themselves are changed only when
        // they already exist.
        loadingDialog.spinnerVisible = true;
        View spinnerView = loadingDialog.spinnerView;
        if( spinnerView != null )
            spinnerView.setVisibility(View.VISIBLE);
        loadingDialog.setIndeterminate(false);
        loadingDialog.buttonVisible = false;
        View buttonView = loadingDialog.buttonView;
        if( buttonView != null )
            buttonView.setVisibility(View.GONE);
        loadingDialog.setOnKeyListener(new BackKeyListener());
        loadingDialog.show();

        final String noVersion = "-.--.--";
        // The stored data-version string, with noVersion as its fallback, goes to a new
        // AppUpdateChecker that is kept in no field. The checker also receives force, downloadUrl
        // and a callback holding this activity and listener.
        final String dataVersion = AppPreferences.instance.getString("upgrade_version_db", noVersion);

        new AppUpdateChecker(dataVersion, force, downloadUrl, new MultiCallback(this, this, listener, 1));
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);
        // Prevent screen turning-off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ///////////////////////////////////////////////////////////////////////////////
        // configuration
        ///////////////////////////////////////////////////////////////////////////////
        AppUtils.initAppearance(this);

        String color = "#1bcdc3";

        int barColor = Color.parseColor(color);
        AppUtils.setStatusBarColor(this, barColor);

        barColor = Color.parseColor(color);
        getWindow().setNavigationBarColor(barColor);

        ///////////////////////////////////////////////////////////////////////////////
        // load & do job
        ///////////////////////////////////////////////////////////////////////////////
        AppConfig.INSTANCE.lastMessage = AppUtils.readSession(this);

        // background tasks
        Thread t = new Thread(new BackgroundTask(1));
        t.start();

        t = new Thread(new BackgroundTask(2));
        t.start();

        WeatherCache.getInstance().load();

        // Same double-checked set-up as the map screen: one shared InterstitialManager,
        // reconfigured before init on every onCreate.
        if (InterstitialManager.instance == null) {
            synchronized (InterstitialManager.class) {
                if (InterstitialManager.instance == null) {
                    InterstitialManager.instance = new InterstitialManager(this);
                }
            }
        }
        InterstitialManager adInterstitial = InterstitialManager.instance;
        adInterstitial.retryCount = 5;
        adInterstitial.retryInterval = 10;
        adInterstitial.enabled = false;
        adInterstitial.init();
        InterstitialManager.check(this);

        ///////////////////////////////////////////////////////////////////////////////
        // ad banner
        ///////////////////////////////////////////////////////////////////////////////
        adManager = new AdBannerManager(this);

        String adsId = AppPreferences.instance.getString("ANDROID_ADS_SEQUENCE","ANDROID_ADS_MOPUB, ANDROID_ADS_FB, ANDROID_ADS_GOOGLE");

        String [] tokens = adsId.split(",");

        for( String token : tokens ) {

            // Trimming strips the space after each comma. Only tokens equal to one of the names
            // below, with AppPreferences.instance.getInt returning 1, append a config, and they do
            // so in token order.
            token = token.trim();

            int adFlag = AppPreferences.instance.getInt(token);
            if( adFlag == 1 && token.equals("ANDROID_ADS_GOOGLE") ) {

                adManager.adConfigs.add(new AdmobConfig());

            } else if( adFlag == 1 && token.equals("ANDROID_ADS_FB") ) {

                String fb_banner = "YOUR_FACEBOOK_PLACEMENT_ID";
                adManager.adConfigs.add(new FallbackAdConfig(fb_banner, 1));

            } else if( adFlag == 1 && token.equals("ANDROID_ADS_MOPUB") ) {

                // no banner is added for this network

            } else if( adFlag == 1 && token.equals("ANDROID_ADS_APPLOVIN") ) {

                adManager.adConfigs.add(new FallbackAdConfig("YOUR_APPLOVIN_AD_UNIT_ID", 0));

            }

        } // end for

        adManager.createAdView();

        androidx.constraintlayout.motion.widget.DeferredJob task =
                new androidx.constraintlayout.motion.widget.DeferredJob("CCTV2022", 13, new MyResult(2));
        Thread settingsThread = new Thread(task);
        settingsThread.start();

        ///////////////////////////////////////////////////////////////////////////////
        // toast list & hamburger menu
        ///////////////////////////////////////////////////////////////////////////////
        toastList = findViewById(R.id.toastList);
        hamburger = findViewById(R.id.hamburgerList);
        hamburger.setListener(hamburgerListener);
        hamburger.setItemIcon(0, "map",     getDrawable(R.drawable.btn_map) );
        hamburger.setItemIcon(1, "list",    getDrawable(R.drawable.btn_list) );
        hamburger.setItemIcon(2, "setting", getDrawable(R.drawable.btn_setting) );
        hamburger.setItemIcon(3, "notice",  getDrawable(R.drawable.btn_notice) );
        hamburger.setItemIcon(4, "upgrade", getDrawable(R.drawable.btn_upgrade) );

        // last_idx must index an existing entry of items. When launch_show_favorite is set,
        // the stored index is replaced by 1.
        int last_idx = AppPreferences.instance.getInt("launch_last_page_index");

        if( AppPreferences.instance.getBoolean("launch_show_favorite", false)) last_idx = 1;

        // open the page of the chosen menu item
        MenuTag tag = (MenuTag) hamburger.items[last_idx].getTag();
        MenuListener listener = hamburger.listener;
        // The page opens only when the menu has a listener and the item view carries a MenuTag.
        // The listener is cast to ActionDispatcher, so any other MenuListener type there would
        // fail the cast.
        if( listener != null && tag != null )
            ((ActionDispatcher) listener).onItemSelected(tag.id);

        // An empty info table forces the upgrade path. The cursor is closed right after counting,
        // before any later step can leave it open.
        Cursor c = DatabaseManager.instance.infoDb.database.rawQuery("SELECT * FROM info", null);
        long recordNum = c.getCount();
        c.close();

        boolean updateInfoDb = recordNum == 0;

        long lastUpdate = 0;
        lastUpdate = Long.parseLong(
                AppPreferences.instance.getString("upgrade_last_update", String.valueOf(lastUpdate)));
        // 3 * 7 * 24 * 60 * 60 * 1000 is 1,814,400,000 ms (21 days), which still fits in an int
        // before being added to the long. An unset (0) timestamp, or one older than 21 days,
        // forces the update.
        if( lastUpdate == 0 ||
                (lastUpdate + 3 * 7 * 24 * 60 * 60 * 1000) < System.currentTimeMillis() )
            updateInfoDb = true;

        final String dataVersion = AppPreferences.instance.getString("upgrade_version_db", "1.00.00");
        // Dots are removed and the rest is parsed as one number. With nothing stored, 1.00.00
        // gives 10000 and forces the dialog; 1.00.17 gives 10017 and also does, while 1.00.18
        // gives exactly 10018 and passes. The value must hold only digits and dots, or parseInt
        // throws.
        int dataVersionNumber = Integer.parseInt(dataVersion.replace(".", ""));

        if( dataVersionNumber < 10018 || updateInfoDb ) {

            showUpgradeDialog(true, "", null);

        } else {

            AnnouncementLanguage worker = new AnnouncementLanguage(0);
            androidx.core.view.inputmethod.b_2 callback = new androidx.core.view.inputmethod.b_2(4, this);
            // When the data is recent enough, the dialog is skipped and a MultiTaskRunnable with
            // worker and callback runs on its own thread instead.
            Thread announcementThread = new Thread(new MultiTaskRunnable(
                    1, worker, callback, "CCTV2022"));
            announcementThread.start();

        }

    }

    /**
     * Instance field initialisers run during construction, before onCreate, so onCreate can
     * already pass this listener to setListener even though it is declared last.
     */
    public final ActionDispatcher hamburgerListener = new ActionDispatcher(3, this);

}
