/*
 * Hosts the map screen. onCreate styles the window, starts background threads, places a
 * MapFragment2 in the frameLayout container, configures the shared InterstitialManager and builds
 * the banner ad list from a stored sequence string. onBackPressed later looks up that MapFragment2
 * and does one of three things: it sends the fragment a JavaScript command, hides one of its
 * panels, or hands the press to the system.
 */
package com.ant.cctv2022;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.DeferredJob;
import androidx.core.view.inputmethod.b_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdBannerManager;
import app.ads.AdmobConfig;
import app.ads.FallbackAdConfig;
import ads.MyResult;
import app.tasks.AppConfig;
import app.tasks.BackgroundTask;
import app.ui.MapFragment2;
import app.ui.SlidingPanel;

import com.ant.cctv2022.Data.WeatherCache;
import com.google.android.gms.internal.ads.AppPreferences;

import util.AppUtils;

import interstitial.InterstitialManager;

public class MainActivity extends AppCompatActivity {

    public final static int sentinelValue = 0x00;
    public AdBannerManager adManager = null;

    @Override
    public void onBackPressed() {

        MapFragment2 f = (MapFragment2) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // With no fragment in the container the press is swallowed entirely, because
        // super.onBackPressed is never reached.
        if (f == null) return;

        boolean just_back_pressed = false;
        // Conditions are tried in priority order and only the first match acts. The m_fullScreen,
        // hamburgerStatus and m_playing branches always consume the press because they leave
        // just_back_pressed false.
        if (f.m_fullScreen)
            f.runScript("javascript:onBackPressed()");
        else if (AppConfig.INSTANCE.hamburgerStatus == 1)
            f.runScript("javascript:gHamburger.closeMenu()");
        else if (AppConfig.INSTANCE.hamburgerStatus == 2)
                f.runScript("javascript:gHamburger.closeArrow()");
        else if (f.m_playing) {
            f.hidePlayLayer();
            f.runScript("javascript:gTabBar.close()");
        } else {
            switch (f.m_lastPage) {
                case "tagList":
                    SlidingPanel[] panels = f.m_listFragment.subPanels;
                    // Panels close from the top down. With both shown, the first press hides
                    // panels[1], the second hides panels[0], and only the third leaves the screen.
                    if      (panels[1].isShown()) panels[1].hide();
                    else if (panels[0].isShown()) panels[0].hide();
                    else                            just_back_pressed = true;
                break;
                case "tagMap":
                    just_back_pressed = true;
                    break;
                default:
                    // Unknown pages get both treatments: the page script is told about the press,
                    // and the activity's default back handling also runs.
                    f.runScript("javascript:onBackPressed()");
                    just_back_pressed = true;
            }
        }

        if (just_back_pressed) super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Prevent screen turning-off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ///////////////////////////////////////////////////////////////////////////////
        // configuration
        ///////////////////////////////////////////////////////////////////////////////

        AppUtils.initAppearance(this);

        String color = "#1BCDC3";

        int barColor = Color.parseColor(color);
        AppUtils.setStatusBarColor(this, barColor);

        barColor = Color.parseColor(color);
        getWindow().setNavigationBarColor(barColor);

        TextView versionView = findViewById(R.id.version);
        versionView.setText(String.format("v%s", "1.00.54"));

        ///////////////////////////////////////////////////////////////////////////////
        // load & do job
        ///////////////////////////////////////////////////////////////////////////////
        AppConfig.INSTANCE.lastMessage = AppUtils.readSession(this);

        b_2 initCallback = new b_2(3, this);
        new Thread( new DeferredJob(initCallback, 14, this) ).start();

        // background task
        Thread t = new Thread(new BackgroundTask(MainActivity.sentinelValue));
        t.start();

        String lang = AppUtils.getLanguage();
        // Uppercasing makes the test case-insensitive. For example, zh_TW becomes ZH_TW and skips
        // the call, while en_US or a bare zh with no underscore makes it.
        if( ! lang.toUpperCase().startsWith("ZH_") ) {
            AppPreferences.instance.put(2, "list_mode");
        }

        WeatherCache.getInstance().load();

        ///////////////////////////////////////////////////////////////////////////////
        // initialize the main fragment
        ///////////////////////////////////////////////////////////////////////////////
        androidx.fragment.app.Fragment f = new MapFragment2();

        // The fragment must stay a MapFragment2, because onBackPressed casts whatever sits in
        // frameLayout to that type.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameLayout, f);
        ft.commit();

        // Double-checked creation keeps a single shared InterstitialManager, and the settings
        // below are reapplied to it on every onCreate.
        if (InterstitialManager.instance == null) {
            synchronized (InterstitialManager.class) {
                if (InterstitialManager.instance == null) {
                    InterstitialManager.instance = new InterstitialManager(this);
                }
            }
        }
        InterstitialManager adInterstitial = InterstitialManager.instance;
        // These fields are assigned before init is called, so init runs with a retry count of 5,
        // an interval of 10 and the manager disabled.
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

            // Trimming is needed because the sequence has spaces after its commas; without it, a
            // token like " ANDROID_ADS_FB" would match none of the names.
            token = token.trim();

            int adFlag = AppPreferences.instance.getInt(token);
            // A token adds a config only when AppPreferences.instance.getInt returns 1 for it and
            // it is spelled exactly as one of the names below. For example, ANDROID_ADS_FB,
            // ANDROID_ADS_GOOGLE with both flags at 1 yields a FallbackAdConfig followed by an
            // AdmobConfig, and any unmatched token adds nothing.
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

        DeferredJob task = new DeferredJob("CCTV2022", 13, new MyResult(1));
        Thread settingsThread = new Thread(task);
        settingsThread.start();
    }
}
