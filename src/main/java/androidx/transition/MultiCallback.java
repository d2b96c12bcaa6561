/*
 * One object for several callbacks, picked by the kind fixed at construction: 1 drives
 * MainActivity2's upgrade dialog from the checker's results, 2 is the "Go" of the announcement
 * toast, 3 and 4 fill a sliding panel with districts and their camera counts (FragmentList,
 * CityListFragment), 7 is the event store's guarded write of a scheduled event.
 */
package androidx.transition;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.tasks.StatusListener;
import app.tasks.UpgradeTask;
import app.ui.AdapterUpdater;
import app.ui.CityListFragment;
import app.ui.NotifyAdapterRunnable;
import app.ui.SlidingPanel;
import app.util.ConfigDatabase;
import app.util.JsonCallback;

import com.ant.cctv2022.Data.AppUpdateChecker;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Data.ResultCallback;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.Pages.FragmentList;
import com.google.android.gms.internal.ads.AppPreferences;

import eventstore.CriticalSection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scheduling.EventScheduler;
import storage.LocalEventStore;
import storage.db.DatabaseManager;
import transport.EventContext;
import transport.EventRecord;
import v2.CookieParser;

public final class MultiCallback implements ResultCallback, View.OnClickListener, JsonCallback, CriticalSection {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiCallback(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onResult(AppUpdateChecker checker, int state, int completed) {
        final MainActivity2 activity = (MainActivity2) this.target;
        Runnable step;
        switch (state) {
            case 0: {
                // As UpgradeCallback: the new database is opened and its version stored.
                DatabaseManager.instance.init(activity);
                long now = System.currentTimeMillis();
                AppPreferences.instance.put(checker.version, "upgrade_version_db");
                AppPreferences.instance.put(checker.date, "upgrade_date");
                AppPreferences.instance.put(now, "upgrade_last_update");
                ConfigDatabase.instance.putValue(checker.version, "upgrade_version_db");
                ConfigDatabase.instance.putValue(checker.date, "upgrade_date");
                ConfigDatabase.instance.putValue(now, "upgrade_last_update");
                step = new androidx.profileinstaller.a_2(activity, state, (StatusListener) this.second, 2);
                break;
            }
            case 1: {
                // Up to date: the check counts as an update, for the 21-day check and the upgrade page.
                long now = System.currentTimeMillis();
                AppPreferences.instance.put(now, "upgrade_last_update");
                ConfigDatabase.instance.putValue(now, "upgrade_last_update");
                if (this.second != null) activity.runOnUiThread(() -> ((StatusListener) this.second).onStatus(0));
                step = new UpgradeTask(activity, 0);
                break;
            }
            case 2:
                step = new UpgradeTask(activity, 1);
                break;
            case 3:
                step = new androidx.core.content.res.a_2(completed, 1, activity);
                break;
            default:
                step = new UpgradeTask(activity, 2);
        }
        activity.runOnUiThread(step);
    }

    @Override
    public final void onClick(View view) {
        // The toast's "Go": the announcement counts as seen and its link opens.
        MainActivity2 activity = (MainActivity2) this.target;
        AppPreferences.instance.put(this.first, "EXTEND_DEFINE_DOCS_ANNOUNCE_NO");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.second)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onJsonReceived(JSONArray rows) {
        // Rows {district, count}: one row each; -3 marks a district for the panel's tap.
        SlidingPanel panel = (SlidingPanel) this.second;
        try {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                panel.adapter.addItem(new CustomCctv(row.getString("district"), row.getInt("count"), -3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.kind == 3) {
            FragmentList fragment = (FragmentList) this.target;
            CookieParser.runOnUi(fragment.getActivity(), new NotifyAdapterRunnable(fragment, panel, 3));
        } else {
            CookieParser.runOnUi(((CityListFragment) this.target).getActivity(), new AdapterUpdater(panel, 2));
        }
    }

    @Override
    public final Object execute() {
        EventScheduler scheduler = (EventScheduler) this.target;
        EventContext context = (EventContext) this.first;
        ((LocalEventStore) scheduler.guard).persist(context, (EventRecord) this.second);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
