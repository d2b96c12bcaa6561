// Stand-in for the measurement flag registry: every flag holder created registers itself in flags.
package app.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import measurement.FlagKey;

public final class FlagRegistry {
    public static final List<Object> flags = new CopyOnWriteArrayList<>();
    public static final FlagKey BATCHES_FLAG = new FlagKey("batches", false);
    public static final FlagKey TRIGGER_URIS = new FlagKey("trigger_uris", false);
    public static final FlagKey GMP_ID_ONLY = new FlagKey("gmp_id_only", false);
    public static final FlagKey RECONNECT_ON_ERROR = new FlagKey("reconnect_on_error", true);
    public static final FlagKey UPLOAD_DELAY = new FlagKey("upload_delay", 5000L);
    public static final FlagKey RECONNECT_DELAY = new FlagKey("reconnect_delay", 500L);
    public static final FlagKey TRIGGER_URI_MAX_AGE = new FlagKey("trigger_uri_max_age", 2592000000L);
    public static final FlagKey TRIGGER_BOOT_DELAY_SECONDS = new FlagKey("trigger_boot_delay_seconds", 90);

    private FlagRegistry() {}
}
