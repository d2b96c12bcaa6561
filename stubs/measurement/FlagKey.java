// Stand-in for a measurement flag: a name and its value, listed in app.session.FlagRegistry.
package measurement;

import app.session.FlagRegistry;

public class FlagKey {
    public final String name;
    private final Object value;

    public FlagKey(String name, Object value) {
        this.name = name;
        this.value = value;
        FlagRegistry.flags.add(this);
    }

    public Object get(String appId) {
        return value;
    }
}
