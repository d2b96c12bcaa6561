// Stand-in for the crash-reporting settings JSON transform interface (renamed) that app.session.SessionConfig implements.
package settings;

import app.session.SessionConfig;
import org.json.JSONObject;

public interface SettingsParser {
    SettingsData parseSettings(SessionConfig config, JSONObject json);
}
