// Stand-in for the analytics connector's blocked origins, events and parameters.
package analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import collect.FixedList;

public final class EventFilters {
    public static final Set<String> blockedOrigins = new HashSet<>(Arrays.asList("fcm", "fiam"));
    public static final Set<String> blockedEvents = new HashSet<>(Arrays.asList("_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx", "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));
    public static final FixedList blockedParams = new FixedList(new Object[] {"_e", "_f", "_iap", "_s", "_au", "_ui", "_cd"});

    private EventFilters() {}
}
