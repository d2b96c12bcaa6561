/*
 * Starts MainActivity under Robolectric, puts the value server.start() returns into AppPreferences
 * under "server_url", waits, applies the -Dclicks list, then saves the screen to
 * target/start-MainActivity.png and prints the visible texts. It waits, finds views, draws and
 * collects texts through the static helpers of StartMainActivity2.
 */
package start;

import android.app.Activity;
import android.view.View;

import com.ant.cctv2022.MainActivity;
import com.google.android.gms.internal.ads.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StandInServer;

/**
 * The README "Start" command of the web-UI app: StartMainActivity2's run for MainActivity.
 * mvn -q test -Dtest=StartMainActivity [-Dclicks=back]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // This runs before buildActivity, so the value is already stored when setup() runs the
        // activity's creation callbacks.
        AppPreferences.instance.put(server.start(), "server_url");
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartMainActivity2.settle(Long.getLong("settle", 8000L));
            // With no -Dclicks the split gives one empty entry, which is skipped. "a, back" gives
            // "a" and then "back" once trimmed.
            for (String name : System.getProperty("clicks", "").split(",")) {
                if (name.trim().isEmpty()) continue;
                // Every name other than "back" gets performClick here, never the touch fallback
                // StartMainActivity2 uses.
                if (name.trim().equals("back")) activity.onBackPressed();
                else StartMainActivity2.find(activity, name.trim()).performClick();
                StartMainActivity2.settle(3000);
            }
            File png = new File("target/start-MainActivity.png");
            StartMainActivity2.save(activity, png);
            System.out.println("screen: " + png.getAbsolutePath());
            for (View root : StartMainActivity2.roots(activity))
                for (String t : StartMainActivity2.texts(root, new java.util.ArrayList<>())) System.out.println(t);
        } finally {
            // The server is stopped in finally, so an unknown view name still stops it.
            server.stop();
        }
    }
}
