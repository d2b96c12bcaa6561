// Stand-in for the measurement SDK's logger and its channels.
package measurement;

import android.util.Log;

public class Logger {
    public LogChannel debug = new LogChannel(Log.DEBUG);
    public LogChannel error = new LogChannel(Log.ERROR);
    public LogChannel serviceError = new LogChannel(Log.ERROR);
    public LogChannel localError = new LogChannel(Log.ERROR);
    public LogChannel verbose = new LogChannel(Log.VERBOSE);
    public LogChannel warning = new LogChannel(Log.WARN);
    public LogChannel serviceWarning = new LogChannel(Log.WARN);
    public LogChannel localWarning = new LogChannel(Log.WARN);
    public LogChannel info = new LogChannel(Log.INFO);
}
