package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.cctv2022.MainActivity2;
import com.google.android.gms.internal.ads.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README "Start" command: starts MainActivity2 against the stand-in server, clicks the views
 * named in -Dclicks (ids, or "back"), saves the screen as target/start-MainActivity2.png and prints
 * the visible texts. mvn -q test -Dtest=StartMainActivity2 [-Dclicks=hamburgerItem2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity2 {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        AppPreferences.instance.put(server.start(), "server_url");
        try {
            MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
            // The default wait is 8000 ms of wall-clock time, and -Dsettle overrides it.
            settle(Long.getLong("settle", 8000L));
            for (String name : System.getProperty("clicks", "").split(",")) {
                if (name.trim().isEmpty()) continue;
                if (name.trim().equals("back")) activity.onBackPressed();
                else touchOrClick(find(activity, name.trim()));
                // Each click or back press is followed by a fixed 3000 ms wait.
                settle(3000);
            }
            File png = new File("target/start-MainActivity2.png");
            save(activity, png);
            System.out.println("screen: " + png.getAbsolutePath());
            for (View root : roots(activity)) for (String t : texts(root, new ArrayList<>())) System.out.println(t);
            // getTextOfLatestToast is null unless a toast was shown during this test, so the line
            // prints only then.
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** A view that opens on touch (the hamburger menu) gets a press; any other view a click. */
    static void touchOrClick(View v) {
        // A view with a click listener gets performClick. Any other view gets an
        // ACTION_DOWN/ACTION_UP pair at local point (10, 10), so that its touch handling runs
        // instead.
        if (v.hasOnClickListeners()) {
            v.performClick();
            return;
        }
        // Both events use this one uptime as their down time and event time.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The loop runs for ms of real time. Each pass moves the main looper forward 100 ms and then
     * sleeps 50 ms, so other threads can post work. For 8000 ms there are at most about 160
     * passes, which is up to about 16 s of looper time.
     */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * The decor view always comes first. The latest dialog is added second only while it is
     * showing, and save relies on that order.
     */
    static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    static View find(Activity activity, String name) {
        // For an unknown name getIdentifier gives 0. If no root returns a view, the method throws
        // rather than returning null.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (View root : roots(activity)) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name);
    }

    static List<String> texts(View v, List<String> out) {
        // isShown is false when this view or an ancestor is not visible, so the whole subtree is
        // skipped. Texts come out depth-first, with a parent's text before its children's.
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must be laid out. createBitmap
        // rejects a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        List<View> roots = roots(activity);
        if (roots.size() > 1) {
            View dv = roots.get(1);
            // The dialog is drawn centred over the window. For a 1080x1920 window and a 900x600
            // dialog, the offset is (90, 660).
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        // This creates the target folder if it is missing. The quality argument 100 is ignored for
        // PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
