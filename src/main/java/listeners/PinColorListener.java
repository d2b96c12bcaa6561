/*
 * Reports the colour a UIPinColor row was set to.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UIPinColor;

public interface PinColorListener {
    void onPinColorChanged(UIPinColor row, int color);
}
