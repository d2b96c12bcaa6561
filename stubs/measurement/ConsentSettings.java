// Stand-in for the measurement consent settings: a state per consent type and the source (lower wins) that set them.
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public class ConsentSettings {
    public final EnumMap<ConsentType, ConsentState> states = new EnumMap<>(ConsentType.class);
    public final int source;
    public final String serialized;

    public ConsentSettings(Map<ConsentType, ConsentState> states, int source) {
        this.states.putAll(states);
        this.source = source;
        StringBuilder text = new StringBuilder().append(source).append(':');
        for (ConsentType type : ConsentType.values()) {
            text.append(state(type).ordinal());
        }
        serialized = text.toString();
    }

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public ConsentSettings(String serialized) {
        this(parse(serialized), Integer.parseInt(serialized.substring(0, serialized.indexOf(':'))));
    }

    static EnumMap<ConsentType, ConsentState> parse(String serialized) {
        EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
        String digits = serialized.substring(serialized.indexOf(':') + 1);
        for (int i = 0; i < digits.length() && i < ConsentType.values().length; i++) {
            map.put(ConsentType.values()[i], ConsentState.values()[digits.charAt(i) - '0']);
        }
        return map;
    }

    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            String value = bundle.getString(type.key());
            if ("granted".equals(value) || "denied".equals(value)) {
                map.put(type, "granted".equals(value) ? ConsentState.GRANTED : ConsentState.DENIED);
            }
        }
        return new ConsentSettings(map, source);
    }

    public static boolean hasPrecedence(int source, int storedSource) {
        return source <= storedSource;
    }

    public ConsentState state(ConsentType type) {
        return states.getOrDefault(type, ConsentState.UNINITIALIZED);
    }

    public boolean hasValues() {
        for (ConsentState state : states.values()) {
            if (state != ConsentState.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    public boolean isGranted(ConsentType type) {
        return state(type) != ConsentState.DENIED;
    }

    @Override
    public String toString() {
        return serialized;
    }
}
