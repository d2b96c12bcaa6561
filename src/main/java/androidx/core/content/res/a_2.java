/*
 * Runs one deferred action, picked by kind, that hands the stored int to the stored target object.
 * Depending on kind, that action reports a font retrieval failure, shows a progress percentage,
 * forwards the int to an ad or placer helper, or moves a side sheet to a new state.
 */
package androidx.core.content.res;

import android.view.View;

import com.ant.cctv2022.MainActivity2;
import com.applovin.impl.sdk.h_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;

// Runnable that performs one of several deferred actions, chosen by kind, passing the int value.
public final class a_2 implements Runnable {
    /**
     * Picks the switch branch in run; 0 to 4 are named cases and any other value falls to the side
     * sheet branch.
     */
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * The int value comes before kind here, so callers must pass the two ints in this order.
     */
    public a_2(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            case 1:
                MainActivity2 mainActivity2 = (MainActivity2) this.target;
                // A value of 42 shows "42%", because "%%" writes a literal percent sign.
                mainActivity2.loadingDialog.setMessage(String.format("%d%%", this.value));
                return;
            case 2:
                com.applovin.impl.adview.a_2.f((com.applovin.impl.adview.a_2) this.target, this.value);
                return;
            case 3:
                h_2.b((h_2.a_2) this.target, this.value);
                return;
            case 4:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = sideSheetBehavior.p.get();
                // If the view is gone, the call does nothing.
                if (view != null) {
                    sideSheetBehavior.t(view, this.value, false);
                    return;
                }
                return;
        }
    }
}
