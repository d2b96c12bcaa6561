// Stand-in for the measurement DMA consent update (ad user data) with its source.
package measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ConsentUpdate extends ConsentSettings {
    public ConsentUpdate(Map<ConsentType, ConsentState> states, int source, Boolean dmaRegion, String cpsDisplay) {
        super(states, source);
    }

    public ConsentUpdate(int source, Boolean adUserData, Boolean dmaRegion, String cpsDisplay) {
        this(adUserData == null ? new EnumMap<>(ConsentType.class)
                : Collections.singletonMap(ConsentType.AD_USER_DATA, adUserData ? ConsentState.GRANTED : ConsentState.DENIED),
                source, dmaRegion, cpsDisplay);
    }

    public ConsentUpdate(String serialized) {
        super(serialized);
    }

    /**
     * The dmaRegion and cpsDisplay arguments are dropped by this stub, while the SDK's DMA consent
     * record keeps both values.
     */
    public static ConsentUpdate fromBundle(int source, Bundle bundle) {
        return new ConsentUpdate(ConsentSettings.fromBundle(source, bundle).states, source, null, null);
    }

    public static Boolean readAdPersonalization(Bundle bundle) {
        String value = bundle.getString("ad_personalization");
        return "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
    }
}
