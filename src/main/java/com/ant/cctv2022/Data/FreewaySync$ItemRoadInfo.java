/*
 * Holds one road segment record: expressway, direction and freeway ids, the milepost range, and
 * the average speed as a string; @Keep stops code shrinking from removing or renaming it.
 */
package com.ant.cctv2022.Data;

import androidx.annotation.Keep;

@Keep
public class FreewaySync$ItemRoadInfo {
    public String expresswayid;
    public String directionid;
    public int unit_from_milepost;
    public int unit_end_milepost;
    public String unit_average_speed;
    public String freewayid;
    final FreewaySync this$0;

    public FreewaySync$ItemRoadInfo(FreewaySync owner) {
        this$0 = owner;
    }
}
