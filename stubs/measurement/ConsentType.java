// Stand-in for the measurement consent types; key() is the name used in bundles.
package measurement;

import java.util.Locale;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA;

    public String key() {
        return name().toLowerCase(Locale.ROOT);
    }
}
