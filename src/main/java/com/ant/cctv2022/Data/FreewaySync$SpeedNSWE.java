/*
 * Pairs the average speeds for the north/west and south/east directions as strings, as returned by
 * FreewaySync.getSpeedNSWE.
 */
package com.ant.cctv2022.Data;

import androidx.annotation.Keep;

@Keep
public class FreewaySync$SpeedNSWE {
    public String avgSpeedNW;
    public String avgSpeedSE;
    final FreewaySync this$0;

    public FreewaySync$SpeedNSWE(FreewaySync owner) {
        this$0 = owner;
    }
}
