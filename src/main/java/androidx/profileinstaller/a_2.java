/*
 * Carries one of several deferred actions as a Runnable, chosen by the kind code and run on
 * whatever thread executes it. The object target is the receiver, argument the argument and
 * value an integer, and each case casts them to its own types. Cases forward a value to a profile
 * writer or diagnostics callback, finish an upgrade dialog and refresh the visible screen, or
 * apply a list sort order. Others update an ad placer or poll until a named place becomes available.
 */
package androidx.profileinstaller;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ant.cctv2022.MainActivity2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.ads.AppPreferences;

import app.tasks.StatusListener;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.SlidingPanel;
import app.ui.MultiTaskRunnable;
import app.ui.WebBridge;
import app.ui.MapEventHandler;
import app.ui.MapFragment;
import app.ui.MapFragment2;
import app.ui.LoadListTask;
import app.ui.PanelQuery;
import app.ui.UpgradeFragment;
import app.ui.CityListFragment;
import storage.db.DatabaseManager;

public final class a_2 implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The two constructors take value and argument in different orders but fill the same fields,
     * so either can build any kind.
     */
    public a_2(Object target, int value, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                // DeviceProfileWriter keeps its diagnostics callback private in the served library.
                try {
                    java.lang.reflect.Field diagnostics = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
                    diagnostics.setAccessible(true);
                    ((ProfileInstaller.DiagnosticsCallback) diagnostics.get(this.target)).onResultReceived(this.value, argument);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) this.target).onResultReceived(this.value, argument);
                return;
            case 2:
                MainActivity2 mainActivity2 = (MainActivity2) this.target;
                StatusListener statusListener = (StatusListener) argument;
                // The listener is optional; the dialog is updated whether or not one was supplied.
                if (statusListener != null) {
                    statusListener.onStatus(this.value);
                }
                // The dialog moves to its finished state: completion message, not in progress,
                // progress view hidden when present, and the close button shown.
                mainActivity2.loadingDialog.setMessage(mainActivity2.getString(com.ant.cctv2022.R.string.upgrade_complete));
                mainActivity2.loadingDialog.inProgress = false;
                View progressView = mainActivity2.loadingDialog.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                mainActivity2.loadingDialog.enableClose(true);
                Fragment currentFragment = mainActivity2.getCurrentFragment();
                if (currentFragment != null) {
                    // The upgrade screen needs no refresh; only the city list and map screens
                    // reload their data, and any other fragment is left alone.
                    if (currentFragment.getClass().equals(UpgradeFragment.class)) {
                        return;
                    }
                    if (currentFragment.getClass().equals(CityListFragment.class)) {
                        CityListFragment cityListFragment = (CityListFragment) mainActivity2.getCurrentFragment();
                        cityListFragment.getClass();
                        // The list reload runs on a new thread, then each panel still shown is
                        // reloaded from its saved queryStates entry.
                        new Thread(new LoadListTask(0, cityListFragment, false)).start();
                        if (cityListFragment.subPanels[0].isShown()) {
                            PanelQuery qrMatrix = cityListFragment.queryStates[0];
                            cityListFragment.loadSubItems(qrMatrix.kind, qrMatrix.parser, qrMatrix.title);
                        }
                        if (cityListFragment.subPanels[1].isShown()) {
                            PanelQuery qrMatrix2 = cityListFragment.queryStates[1];
                            cityListFragment.loadFilteredItems(qrMatrix2.kind, qrMatrix2.title, qrMatrix2.parser, qrMatrix2.region);
                        }
                    } else if (currentFragment.getClass().equals(MapFragment.class)) {
                        MapFragment mapFragment = (MapFragment) mainActivity2.getCurrentFragment();
                        mapFragment.getClass();
                        // Rows from info are left-joined with favorite, with favorite defaulting
                        // to 0, and with customize_name. Rows with a null name are dropped, and
                        // the result goes to a MapEventHandler for this fragment.
                        DatabaseManager.instance.infoDb.query(String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM (SELECT a.*, IFNULL(b.favorite, 0) as favorite FROM (SELECT * FROM info) a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id"), new MapEventHandler(mapFragment));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                WebBridge webBridge = (WebBridge) this.target;
                String text = (String) argument;
                int order = this.value;
                webBridge.getClass();
                // The order and text go to AppPreferences.instance.put, and the order is also kept
                // in AppConfig.sortOrder before the list is collapsed.
                AppPreferences.instance.put(order, text);
                app.tasks.AppConfig.INSTANCE.sortOrder = order;
                MapFragment2 mapFragment2 = webBridge.page;
                mapFragment2.m_listFragment.refreshAsync(false);
                SlidingPanel[] panels = mapFragment2.m_listFragment.subPanels;
                // Both sliding panels are hidden if shown, so neither stays open after the sort
                // change; their animations start on the UI thread.
                if (panels[0].isShown()) {
                    v2.CookieParser.runOnUi(mapFragment2.getContext(), () -> panels[0].hide());
                }
                if (panels[1].isShown()) {
                    v2.CookieParser.runOnUi(mapFragment2.getContext(), () -> panels[1].hide());
                    return;
                }
                return;
            case 4:
                MaxAdPlacer.c((MaxAdPlacer) this.target, this.value, (Collection) argument);
                return;
            default:
                app.map.MapFragment mapFragment3 = (app.map.MapFragment) this.target;
                String name = (String) argument;
                mapFragment3.getClass();
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // value is the timeout in milliseconds; e.g. 1000 allows about five 200 ms sleeps
                // before the deadline ends the loop.
                long timeout = this.value;
                long deadline = System.currentTimeMillis() + timeout;
                // Polls every 200 ms until the flag is set or the timeout has passed
                while (true) {
                    // The flag is created here and shared only with the posted MultiTaskRunnable,
                    // so the loop ends early only through that runnable; otherwise it runs until
                    // the deadline.
                    if (atomicBoolean.get() || System.currentTimeMillis() > deadline) {
                        break;
                    }
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop keeps polling until the flag or
                        // the deadline stops it.
                        e.printStackTrace();
                    }
                    // While the place is found and the flag is still false, a new runnable is
                    // posted on every pass, so several can be queued before one takes effect.
                    if (mapFragment3.getPlace(name) != null) {
                        mapFragment3.postToMain(new MultiTaskRunnable(18, mapFragment3, atomicBoolean, name));
                    }
                }
                return;
        }
    }

    public a_2(Object target, Object argument, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }
}
