// Stand-in for the measurement logger: one writer per level, to logcat tag "FA".
package measurement;

import android.util.Log;

public class AppLogger {
    public final LogWriter verbose = new LogWriter(Log.VERBOSE);
    public final LogWriter debug = new LogWriter(Log.DEBUG);
    public final LogWriter info = new LogWriter(Log.INFO);
    public final LogWriter warning = new LogWriter(Log.WARN);
    public final LogWriter alert = new LogWriter(Log.WARN);
    public final LogWriter error = new LogWriter(Log.ERROR);
}
