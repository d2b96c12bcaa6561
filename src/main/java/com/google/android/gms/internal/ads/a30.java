/*
 * The announcement language flag: b is true when the app runs in Chinese, which picks the "tw"
 * block of an announcement instead of "en".
 */
package com.google.android.gms.internal.ads;

import util.AppUtils;

public final class a30 {
    public final int a;
    public final boolean b;

    public a30(int kind) {
        a = kind;
        b = AppUtils.getLanguage().toUpperCase().startsWith("ZH");
    }
}
