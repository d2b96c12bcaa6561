/*
 * Robolectric tests for MainActivity2's start-up, hamburger navigation, back-key order,
 * announcement toast and notice page. A fresh install, with no currentData, must open the
 * forced-upgrade dialog. Tests that call currentData reopen the stored page without it. Each test
 * starts from the clean singletons and the server set up by MenuTestBase, and settles timed UI
 * work with idle or waitFor.
 */
package com.ant.cctv2022;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.inputmethod.b_2;

import com.ant.cctv2022.Pages.FragmentNotice;
import com.google.android.gms.internal.ads.AnnouncementLanguage;
import com.google.android.gms.internal.ads.AppPreferences;
import com.sy.modulecomponent.HamburgerList.UIHamburgerList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.CityListFragment;
import app.ui.MapFragment;
import app.ui.MultiTaskRunnable;
import app.ui.SettingFragment;
import app.ui.UpgradeFragment;
import hamburger.HamburgerStyle;
import http.HttpRequest;
import toast.ToastView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAppTest extends MenuTestBase {

    @Test
    public void freshInstallOpensTheForcedUpgradeDialog() {
        // Without currentData the stored data counts as missing, so start opens the loading dialog
        // of the forced upgrade.
        MainActivity2 activity = start();
        assertNotNull(activity.loadingDialog);
        assertTrue(activity.loadingDialog.isShowing());
    }

    @Test
    public void currentDataReopensTheStoredPage() {
        currentData(3);
        MainActivity2 activity = start();
        // currentData marks the data as checked now, so no dialog is made; index 3 reopens the
        // notice page.
        assertNull(activity.loadingDialog);
        assertTrue(activity.getCurrentFragment() instanceof FragmentNotice);
    }

    @Test
    public void eachHamburgerItemShowsItsPage() {
        currentData(3);
        MainActivity2 activity = start();
        // Items 0 to 4 map to these pages in order.
        Class<?>[] pages = {MapFragment.class, CityListFragment.class, SettingFragment.class, FragmentNotice.class, UpgradeFragment.class};
        // Walking backwards ends on item 0, the map, for the same-page check below; each click
        // must store its index as the launch page.
        for (int i = pages.length - 1; i >= 0; i--) {
            activity.hamburger.items[i].performClick();
            idle();
            assertEquals(pages[i], activity.getCurrentFragment().getClass());
            assertEquals(i, AppPreferences.instance.getInt("launch_last_page_index"));
        }
        Object map = activity.getCurrentFragment();
        activity.hamburger.items[0].performClick();
        idle();
        // Clicking the item of the page already shown keeps the same fragment instance.
        assertSame(map, activity.getCurrentFragment());
    }

    @Test
    public void backClosesTheMenuThenTheArrowThenExitsOnTheSecondPress() {
        currentData(3);
        MainActivity2 activity = start();
        // Opening the menu turns the button into the cross; a back press closes it.
        activity.hamburger.onHamburgerClicked();
        assertEquals(HamburgerStyle.CROSS, activity.hamburger.getHamburger().getStyle());
        activity.onBackPressed();
        assertEquals(HamburgerStyle.NORMAL, activity.hamburger.getHamburger().getStyle());
        // The arrow is set directly; the next back press only resets it, with no exit toast yet.
        activity.hamburger.getHamburger().setStyle(HamburgerStyle.ARROW);
        activity.onBackPressed();
        assertEquals(HamburgerStyle.NORMAL, activity.hamburger.getHamburger().getStyle());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The first plain back press only shows the press-again toast, and the second one finishes
        // the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again_to_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewAnnouncementShowsAToastWhoseGoStoresItsNumber() throws Exception {
        currentData(3);
        // Reads the same announcement sheet the app will fetch, to know the expected number and
        // link.
        JSONObject sheet = new JSONObject(HttpRequest.get("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?sheet=CCTV2022")).getJSONObject("json");
        // Only created, so the listener below is attached before start and resume let the toast
        // appear.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).create();
        MainActivity2 activity = controller.get();
        // the toast lasts 30 s, which Robolectric's clock passes at once: record each toast added
        List<ToastView> added = new ArrayList<>();
        activity.toastList.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { added.add((ToastView) child); }
            public void onChildViewRemoved(View parent, View child) {}
        });
        controller.start().resume().visible();
        waitFor(() -> !added.isEmpty());
        assertEquals("Go", added.get(0).subText.getText().toString());
        // Clicking "Go" stores the sheet's number and opens the English Android link.
        added.get(0).subText.performClick();
        assertEquals(sheet.getString("no"), AppPreferences.instance.getString("EXTEND_DEFINE_DOCS_ANNOUNCE_NO", ""));
        assertEquals(sheet.getJSONObject("android").getJSONObject("en").getString("url"),
                shadowOf(activity).getNextStartedActivity().getDataString());

        added.clear();
        // Running the announcement task again once the number is stored must add no toast.
        new MultiTaskRunnable(1, new AnnouncementLanguage(0), new b_2(4, activity), "CCTV2022").run();
        idle();
        assertTrue(added.isEmpty());
    }

    @Test
    public void theNoticePageShowsItsText() {
        currentData(3);
        MainActivity2 activity = start();
        List<String> shown = new ArrayList<>();
        // Gathers every TextView under the page's root, so the text is found wherever it sits in
        // the layout.
        for (TextView t : texts((ViewGroup) activity.getCurrentFragment().getView(), new ArrayList<>())) shown.add(t.getText().toString());
        assertTrue(shown.contains(activity.getString(R.string.lang_note_desp)));
    }

    @Test
    public void theHamburgerSlidesTheItemsInAndOutAndItsArrowPopsTheBackStack() {
        currentData(3);
        MainActivity2 activity = start();
        UIHamburgerList list = activity.hamburger;
        // The button stays disabled while the slide runs and is enabled again once idle has
        // finished it.
        list.onHamburgerClicked();
        assertFalse(list.getHamburger().isEnabled());
        idle();
        assertEquals(HamburgerStyle.CROSS, list.getHamburger().getStyle());
        // Opened: the last item has slid fully in, to translation 0, and the mask is shown.
        assertEquals(0f, list.items[4].getTranslationX(), 0f);
        assertEquals(View.VISIBLE, list.mask.getVisibility());
        assertTrue(list.getHamburger().isEnabled());

        list.onHamburgerClicked();
        idle();
        assertEquals(HamburgerStyle.NORMAL, list.getHamburger().getStyle());
        // Closed: items sit 200 px off to the left and the mask is gone.
        assertEquals(-200f, list.items[0].getTranslationX(), 0f);
        assertEquals(View.GONE, list.mask.getVisibility());

        // true adds the upgrade page to the back stack, so the arrow has an entry to pop.
        activity.switchFragment(new UpgradeFragment(), true);
        idle();
        list.getHamburger().setStyle(HamburgerStyle.ARROW);
        list.onHamburgerClicked();
        idle();
        assertEquals(HamburgerStyle.NORMAL, list.getHamburger().getStyle());
        // The arrow click pops that entry, returning to the notice page with an empty back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getCurrentFragment() instanceof FragmentNotice);
    }

    /**
     * Depth-first walk that appends TextViews to out in child order and returns the same list, so
     * callers may pass a fresh list.
     */
    static List<TextView> texts(ViewGroup group, List<TextView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) out.add((TextView) v);
            if (v instanceof ViewGroup) texts((ViewGroup) v, out);
        }
        return out;
    }
}
