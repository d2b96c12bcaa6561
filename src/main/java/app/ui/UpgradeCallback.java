/*
 * Receives data-upgrade progress, results and announcements and reports them to the map page's web
 * view as javascript: calls. State 0 stores the new data version, date and update time, pushes
 * version details to the page and refreshes the list when the map was the last page; states 1 to 4
 * show a no-update, server-error, percentage or processing message. Values taken from data are
 * escaped with jsString before they go into the quoted script arguments.
 */
package app.ui;

import app.announce.AnnouncementCallback;
import util.AppUtils;
import app.util.ConfigDatabase;
import v2.CookieParser;
import com.ant.cctv2022.Data.AppUpdateChecker;
import com.ant.cctv2022.Data.ResultCallback;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import storage.db.DatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UpgradeCallback implements ResultCallback, AnnouncementCallback {

    public final WebBridge bridge;

    public UpgradeCallback(WebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResult(final AppUpdateChecker data, final int state, final int completed) {
        final MapFragment2 page = this.bridge.page;
        String send;
        switch (state) {
            case 0: {
                // Runs before the stored values and the list refresh below.
                DatabaseManager.instance.init(page.getContext());
                final long now = System.currentTimeMillis();
                final String currentDateString
                        = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(now));
                AppPreferences.instance.put(data.version, "upgrade_version_db");
                AppPreferences.instance.put(data.date, "upgrade_date");
                AppPreferences.instance.put(now,"upgrade_last_update");
                // Each value is written both through AppPreferences.instance.put and to
                // ConfigDatabase under the same keys.
                ConfigDatabase.instance.putValue(data.version, "upgrade_version_db");
                ConfigDatabase.instance.putValue(data.date, "upgrade_date");
                ConfigDatabase.instance.putValue(now, "upgrade_last_update");
                final String versionInfo = AppUtils.getVersionInfo(page.getContext());
                send = String.format(
                        "javascript:gPageUpgrade.updateInfo('%s', '%s', '%s', '%s', '%s')",
                        jsString(versionInfo), jsString(data.version), jsString(data.date),
                        jsString(currentDateString), jsString(AppUtils.getDeviceInfo()));
                page.runScript(send);
                page.runScript(String.format(
                        "javascript:gPageUpgrade.showMessageBox('%s')", page.getString(R.string.upgrade_complete)));
                // The list is refreshed only when the last page was tagMap: kind 6 falls to
                // UiTaskRunner's default branch, which refreshes listFragment, and then the CCTV
                // list is queried again.
                if (page.m_lastPage.equals("tagMap")) {
                    CookieParser.runOnUiThread(
                            page.getContext(), new UiTaskRunner(this.bridge, 6));
                    page.queryCctvList();
                }
                break;
            }
            case 1: {
                send = String.format(
                        "javascript:gPageUpgrade.showMessageBox('%s')", page.getString(R.string.upgrade_dont_need));
                page.runScript(send);
                final long now = System.currentTimeMillis();
                // There is no new version, but the check time is still stored under the
                // last-update key.
                ConfigDatabase.instance.putValue(now, "upgrade_last_update");
                break;
            }
            case 2: {
                send = String.format(
                        "javascript:gPageUpgrade.showMessageBox('%s')", page.getString(R.string.upgrade_server_error));
                page.runScript(send);
                break;
            }
            case 3: {
                // %% prints a literal percent sign, so completed = 42 produces
                // setWaitAlertTitle('42%').
                send = String.format("javascript:gPageUpgrade.setWaitAlertTitle('%d%%')", completed);
                page.runScript(send);
                break;
            }
            case 4: {
                send = String.format(
                        "javascript:gPageUpgrade.setWaitAlertTitle('%s')", page.getString(R.string.process_data));
                page.runScript(send);
                break;
            }
            default: break;
        }
    } // onResult()

    @Override
    public void onAnnouncement(String title, String desc, String rgb) {
        String message = String.format("javascript:showAnnounce('%s', '%s', '%s')",
                jsString(title), jsString(desc), jsString(rgb));
        this.bridge.page.runScript(message);
    } // onAnnouncement()

    private static String jsString(final Object value) {
        final String text = String.valueOf(value);
        final StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
} // class
