// Stand-in for the measurement flag registry: every flag holder created registers itself in flags.
package app.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List<Object> flags = new CopyOnWriteArrayList<>();

    private FlagRegistry() {}
}
