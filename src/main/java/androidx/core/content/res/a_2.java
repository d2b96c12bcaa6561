package androidx.core.content.res;

import android.view.View;

import com.ant.cctv2022.MainActivity2;
import com.applovin.impl.sdk.h_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;

// Runnable that performs one of several deferred actions, chosen by a, passing the int value b.
public final class a_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public a_2(int i, int i2, Object obj) {
        this.a = i2;
        this.c = obj;
        this.b = i;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((ResourcesCompat.FontCallback) this.c).onFontRetrievalFailed(this.b);
                return;
            case 1:
                MainActivity2 mainActivity2 = (MainActivity2) this.c;
                int i = MainActivity2.sentinelValue;
                mainActivity2.loadingDialog.setMessage(String.format("%d%%", Integer.valueOf(this.b)));
                return;
            case 2:
                com.applovin.impl.adview.a_2.f((com.applovin.impl.adview.a_2) this.c, this.b);
                return;
            case 3:
                h_2.b((h_2.a_2) this.c, this.b);
                return;
            case 4:
                MaxAdPlacer.a((MaxAdPlacer) this.c, this.b);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.c;
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.t(view, this.b, false);
                    return;
                }
                return;
        }
    }
}
