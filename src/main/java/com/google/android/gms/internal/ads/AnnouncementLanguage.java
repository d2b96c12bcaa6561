/*
 * The announcement language flag: chinese is true when the app runs in Chinese, which picks the "tw"
 * block of an announcement instead of "en".
 */
package com.google.android.gms.internal.ads;

import util.AppUtils;

public final class AnnouncementLanguage {
    public final int kind;
    public final boolean chinese;

    public AnnouncementLanguage(int kind) {
        this.kind = kind;
        chinese = AppUtils.getLanguage().toUpperCase().startsWith("ZH");
    }
}
