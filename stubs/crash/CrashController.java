// Stand-in for Crashlytics' controller: keeps the log lines in memory, uploads nothing.
package crash;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashController {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final List<String> log = new ArrayList<>();
}
