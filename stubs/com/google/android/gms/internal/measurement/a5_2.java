// Stand-in for the measurement TCF preference listener (renamed a5_2): an IABTCF_ change re-reads the TCF data.
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import measurement.SessionController;

public class a5_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public a5_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            ((SessionController) target).refreshTcfData();
        }
    }
}
