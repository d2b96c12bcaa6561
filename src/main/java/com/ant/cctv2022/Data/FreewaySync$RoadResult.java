/*
 * Carries a road-speed response: a status flag and a collection of ItemRoadInfo segments, tied to
 * the FreewaySync that owns it.
 */
package com.ant.cctv2022.Data;

import androidx.annotation.Keep;

import java.util.Collection;

@Keep
public class FreewaySync$RoadResult {
    public Collection<FreewaySync$ItemRoadInfo> response;
    public boolean status;
    final FreewaySync this$0;

    public FreewaySync$RoadResult(FreewaySync owner) {
        this$0 = owner;
    }
}
