/*
 * One class stands in for many callback interfaces: each instance holds a kind number and a target
 * object, and each interface method casts target to the type its branch needs and acts on it. The
 * kind is fixed at construction, so the caller must pair each kind with a target of the matching
 * type, or the cast in the chosen branch fails at run time. Some methods switch on kind, while
 * others ignore it and always treat target the same way. The branches cover a gzip JSON POST to a
 * transport backend, grouping and cleanup work inside SQLite event-store transactions, crash
 * report bookkeeping, input-method content commits, barcode imports and several dialogs and screen
 * updates.
 */
package androidx.core.view.inputmethod;

import app.tasks.ActionTask;
import app.tasks.AppConfig;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.Fragment;

import app.announce.AnnouncementCallback;

import backend.BackendRequest;
import backend.BackendResponse;
import backend.TransportBackend;


import callbacks.ValueCallback;

import clock.Clock;

import com.ant.cctv2022.Component.Setting.UICheckboxImage;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.MainActivity;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;
import com.applovin.impl.sdk.c_2;
import com.applovin.impl.InsertRowTask;
import com.applovin.impl.v4_2;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import v2.CookieParser;

import crash.NativeComponent;
import crash.NativeComponentHolder;

import deferred.DeferredHandler;
import deferred.DeferredProvider;

import diagnostics.TransportLog;

import dialogs.InputDialog;
import dialogs.MessageDialog;

import callbacks.ItemLongClickListener;

import encoders.EncodingException;

import encoding.Encoding;
import encoding.Transform;

import events.EventCallback;

import eventstore.CleanupFunction;
import eventstore.CriticalSection;
import eventstore.EventMetadata;
import eventstore.SqliteEventStore;
import eventstore.StoreFunction;

import functions.QueryFunction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import listeners.ToggleListener;

import logging.Logger;

import metrics.ClientMetrics;
import metrics.MetricsBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import parsing.LogResponse;

import reports.ReportResult;
import reports.TaskExecutors;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import scheduling.Uploader;
import scheduling.WorkInitializer;
import scheduling.WorkScheduler;

import sessions.SessionEventCodec;
import sessions.SessionRecord;

import storage.db.DatabaseManager;

import text.TextCharsets;

import textfield.DropdownIconDelegate;

import transport.TransportContext;

import app.ui.BackgroundTask;
import app.ui.CityListFragment;
import app.ui.MapFragment2;
import app.ui.ResultHandler;
import app.ui.SlideAnimationListener;
import app.ui.ScanFragment;
import app.ui.SettingFragment;
import app.ui.ShareFragment;

import util.CompletionListener;
import app.util.DebugLog;
import app.util.JsonCallback;

// Shared listener implementation; kind selects the behaviour and target holds the target object.
public final class b_2 implements InputConnectionCompat.OnCommitContentListener, EventCallback, AnnouncementCallback,
        ToggleListener, JsonCallback, BarcodeCallback, ItemLongClickListener, Function, c_2.b_2, ValueCallback,
        CriticalSection, AccessibilityManagerCompat.TouchExplorationStateChangeListener, DeferredHandler,
        Continuation, Transform, CompletionListener {
    /**
     * Selects the branch in apply, onAnnouncement, onJsonReceived, onItemLongClick, execute,
     * handle and then; the other methods ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match the kind given with it.
     */
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(c_2.a_2 result) {
        // Ignores kind and always passes the result on to the target.
        com.applovin.impl.sdk.d.d((com.applovin.impl.sdk.d) this.target, result);
    }

    @Override
    public final Object apply(Object input) {
        // Function.apply declares no checked exceptions, yet the network code throws IOException,
        // so every throwable is caught and rethrown unchanged through rethrow.
        try {
            switch (this.kind) {
                case 11:
                    return com.applovin.impl.sdk.ad.b_2.K((Function) this.target, (v4_2) input);
                case 13: {
                    TransportBackend backend = (TransportBackend) this.target;
                    BackendRequest request = (BackendRequest) input;
                    URL url = request.url;
                    String tag = TransportLog.buildTag("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    // Each call opens its own connection, and the body is sent as gzip-compressed
                    // JSON.
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; a redirect status is returned to
                    // the caller with its Location instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only failures while sending the request body are turned into status codes.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new BackendResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.buildTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLog.debug("CctTransportBackend", connection.getHeaderField("Content-Type"),
                            "Content-Type: %s");
                    TransportLog.debug("CctTransportBackend", connection.getHeaderField("Content-Encoding"),
                            "Content-Encoding: %s");
                    // The codes are 302, 301 and 307; the caller gets the new URL from the
                    // Location header and a wait of 0.
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                            || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new BackendResponse(responseCode, new URL(location), 0L);
                    }
                    // Any status other than 200 that is not a redirect is passed back with no URL
                    // and no wait, and the body is not read.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return new BackendResponse(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the server marks it as gzip; otherwise the
                    // raw stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream)
                                    : inputStream) {
                        // The wait time the caller gets is parsed from the response body.
                        long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                        return new BackendResponse(responseCode, null, waitMillis);
                    }
                }
                case 20: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) input;
                    Encoding encoding = SqliteEventStore.defaultEncoding;
                    // Groups metadata rows by event id.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // A set is created the first time an id is seen. For example, rows
                        // (5,"a","x") and (5,"b","y") give the key 5 a set holding both pairs.
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result is left in the shared target map, so the return value carries
                    // nothing.
                    return null;
                }
                default: {
                    // Any kind other than 11, 13 and 20 lands here and turns a session record into
                    // JSON bytes.
                    SessionRecord event = (SessionRecord) input;
                    String json = SessionEventCodec.ENCODER.encode(event);
                    Log.d("EventGDTLogger", "Session Event: ".concat(json));
                    byte[] bytes = json.getBytes(TextCharsets.DEFAULT_CHARSET);
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onAnnouncement(String first, String second, String third) {
        if (this.kind == 3) {
            // MainActivity shows it on the menu page of its map, as UpgradeCallback does. The page is
            // looked up on the UI thread, after MainActivity's fragment transaction has run.
            final MainActivity activity = (MainActivity) this.target;
            // JSONObject.quote turns each argument into a quoted, escaped string literal, so the
            // three values fit into the script call as they are.
            final String script = String.format("javascript:showAnnounce(%s, %s, %s)",
                    JSONObject.quote(first), JSONObject.quote(second), JSONObject.quote(third));
            activity.runOnUiThread(() -> {
                MapFragment2 page = (MapFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                // If the page is not present, the announcement is dropped.
                if (page != null) page.runScriptWhenReady(script);
            });
            return;
        }
        MainActivity2 mainActivity2 = (MainActivity2) this.target;
        Context context = mainActivity2;
        // The three arguments reach ActionTask in reverse order: third, second, first.
        CookieParser.post(context.getApplicationContext(), new ActionTask(context, third, second, first, 0));
    }

    @Override
    public final void onJsonReceived(JSONArray array) {
        switch (this.kind) {
            case 7: {
                SlideAnimationListener detail = (SlideAnimationListener) this.target;
                int length = array.length();
                // Only the count of entries is stored, under the key "-1"; the entries themselves
                // are not kept.
                AppConfig.INSTANCE.favorites.put("-1", length);
                CookieParser.post(detail.owner.page.getContext(), new androidx.constraintlayout.helper.widget.a_2(5, detail));
                return;
            }
            default: {
                ShareFragment shareFragment = (ShareFragment) this.target;
                for (int i = 0; i < array.length(); i++) {
                    // An element with no "id" is logged and skipped, and the loop goes on with the
                    // next one.
                    try {
                        String item = array.getJSONObject(i).getString("id");
                        shareFragment.items.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The refresh is posted to the UI thread because this callback may arrive on
                // another thread.
                shareFragment.requireActivity().runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(8, shareFragment));
                return;
            }
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat compat, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Permission is requested only when the IME asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                compat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform content info is put into the extras so the receiving view can reach the
            // granted permission.
            Parcelable parcelable = (Parcelable) compat.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, not changed in place.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData data = new ClipData(compat.getDescription(), new ClipData.Item(compat.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(compat.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so true means all of
        // the content was taken.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        ScanFragment scanFragment = (ScanFragment) this.target;
        // The busy flag drops further scans while one is being handled; this method does not clear
        // it.
        if (result.getText() != null && !scanFragment.busy) {
            scanFragment.busy = true;
            Toast.makeText(scanFragment.requireActivity(), R.string.please_waiting, Toast.LENGTH_SHORT).show();
            String text = result.getText();
            try {
                String[] ids = TextCrypto.decrypt(text, "").split(",");
                DebugLog.print("" + ids.length);
                // A decoded text of ",a,b" splits into "", "a" and "b", and then a and b are
                // inserted. A second token of "null" means there is nothing to import.
                if (ids[0].equals("")) {
                    if (ids[1].equals("null")) {
                        Log.d("TTTTT", "");
                    } else {
                        for (int i = 1; i < ids.length; i++) {
                            Log.v("TTTTT", "share id:" + ids[i]);
                            DatabaseManager.instance.personDb.insert(ids[i], "1");
                        }
                        Toast.makeText(scanFragment.getActivity(), R.string.download_complete, Toast.LENGTH_LONG).show();
                        new Thread(new BackgroundTask(scanFragment, 0)).start();
                    }
                }
            } catch (Exception e) {
                // Unreadable scan content is ignored.
            }
            // This task starts whether or not the import worked, even after a decoding error.
            new Thread(new BackgroundTask(scanFragment, 1)).start();
        }
    }

    @Override
    public final void onMapOptionToggled(UICheckboxImage image, boolean checked) {
        SettingFragment settingFragment = (SettingFragment) this.target;
        // The checkbox tag is the preference key, so tags must be unique among the options.
        String key = image.getTag().toString();
        AppPreferences.instance.put(checked, key);
        // An explanatory dialog is shown only when the invisible-CCTV option or the highway-speed
        // option is switched on; switching an option off only stores the value.
        if (!key.equals("map_show_invisible_cctv")) {
            if (key.equals("map_show_highway_speed") && checked) {
                MessageDialog dialog = new MessageDialog(settingFragment.requireContext());
                dialog.setMessage(settingFragment.getString(R.string.lang_speed_desp));
                // The flag and the hidden button both keep Cancel off screen, whether or not the
                // dialog has already built its button.
                dialog.showCancel = false;
                View cancelButton = dialog.cancelButton;
                if (cancelButton != null) {
                    cancelButton.setVisibility(View.GONE);
                }
                dialog.show();
            }
        } else if (checked) {
            MessageDialog dialog = new MessageDialog(settingFragment.requireContext());
            dialog.setMessage(settingFragment.getString(R.string.lang_invisible_cctv_desp));
            dialog.showCancel = false;
            View cancelButton = dialog.cancelButton;
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            dialog.show();
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
        TextView editText = delegate.editText;
        // Applies only to a field that cannot be typed into (input type 0). Value 2 hides the icon
        // from accessibility services while touch exploration is on, and value 1 shows it again.
        if (editText != null && editText.getInputType() == 0) {
            delegate.iconView.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }

    @Override
    public final void onComplete(boolean success) {
        CompletionListener listener = (CompletionListener) this.target;
        // A null target makes the completion a no-op.
        if (listener != null) {
            listener.onComplete(success);
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 14: {
                SqliteEventStore store = (SqliteEventStore) this.target;
                // Events older than this cutoff are passed to the cleanup; for example, a time of
                // 10,000 and a maximum age of 3,000 give 7,000.
                long cutoff = ((Clock) store.clock).getTime() - store.config.maxEventAge;
                return ((Integer) store.inTransaction(new CleanupFunction(store, cutoff))).intValue();
            }
            case 15: {
                // Uses the uploader's metrics store, not the target itself.
                SqliteEventStore store = (SqliteEventStore) ((Uploader) this.target).metricsStore;
                store.inTransaction(new StoreFunction(store, 0));
                return null;
            }
            case 16: {
                SqliteEventStore store = (SqliteEventStore) this.target;
                MetricsBuilder builder = new MetricsBuilder(0);
                HashMap map = new HashMap<>();
                // A fresh map and builder are used on each call, so metrics do not pile up between
                // calls.
                return (ClientMetrics) store.inTransaction(new InsertRowTask(store,
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", map, builder));
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                SqliteEventStore store = (SqliteEventStore) initializer.store;
                // Each stored transport context is scheduled again with attempt number 1.
                for (TransportContext context : (Iterable<TransportContext>) store.inTransaction(new QueryFunction(24))) {
                    ((WorkScheduler) initializer.scheduler).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final void onItemLongClick(int position, TextView view, CustomCctv group, CctvItem item) {
        switch (this.kind) {
            case 5: {
                FragmentList fragment = (FragmentList) this.target;
                int index = FragmentList.initialIndex;
                // The dialog starts with the current name, and originalText keeps that name so the
                // handler can compare the edited text with it.
                InputDialog dialog = new InputDialog(fragment.getContext());
                dialog.title = fragment.getString(R.string.lang_input_customize_name);
                dialog.originalText = dialog.text = item.name;
                // ResultHandler's kind of 0 here, and 4 in the city list branch, selects how the
                // new name is applied.
                dialog.listener = new ResultHandler(fragment, item, group, position, 0);
                dialog.show();
                return;
            }
            default: {
                CityListFragment fragment = (CityListFragment) this.target;
                int index = CityListFragment.DEFAULT_KIND;
                InputDialog dialog = new InputDialog(fragment.getContext());
                dialog.title = fragment.getString(R.string.lang_input_customize_name);
                dialog.originalText = dialog.text = item.name;
                dialog.listener = new ResultHandler(fragment, item, group, position, 4);
                dialog.show();
                return;
            }
        }
    }

    @Override
    public final void handle(DeferredProvider provider) {
        switch (this.kind) {
            case 22: {
                NativeComponentHolder holder = (NativeComponentHolder) this.target;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                NativeComponent component = (NativeComponent) provider.get();
                // The component is stored in the holder once the deferred provider makes it
                // available.
                holder.component.set(component);
                return;
            }
            default:
                android.support.v4.media.StringHelpers.checkNotNull(provider.get());
                throw null;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 24: {
                boolean sent;
                if (task.isSuccessful()) {
                    ReportResult result = (ReportResult) task.getResult();
                    Logger logger = Logger.instance;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId);
                    File reportFile = result.reportFile;
                    // A failed delete is only logged, and the report still counts as sent.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    sent = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    sent = false;
                }
                // True only when the task succeeded; a failure is logged with its exception and
                // returns false.
                return sent;
            }
            default: {
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executor = TaskExecutors.executor;
                // Releases a thread waiting on the latch for this task to finish; no value is
                // produced.
                latch.countDown();
                return null;
            }
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through; the declared RuntimeException
        // return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
