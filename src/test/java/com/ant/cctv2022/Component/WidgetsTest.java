/*
 * Robolectric unit tests for the app's custom views, run in a plain Activity under a plain
 * Application, so the app's own Application class is not created. Each test builds a view directly
 * or from an attribute set, lays it out or advances the main looper so that animations and timers
 * finish, then checks what the view reports to its listener, how it measures, draws and maps
 * touches, or which children it shows. The views covered are the sliding checkbox, the rotating
 * layout, the circular progress bar, the action button bar, the hamburger button, the pin colour
 * row, the radio row and the toast list.
 */
package com.ant.cctv2022.Component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.Component.Button.UIActionButtons;
import com.ant.cctv2022.Component.Setting.UICheckboxRadio;
import com.ant.cctv2022.Component.Setting.UIPinColor;
import com.ant.cctv2022.Component.Toast.UIToastList;
import com.ant.cctv2022.R;
import com.sy.modulecomponent.Button.UIHamburgerButton2;
import com.sy.modulecomponent.Checkbox.UICheckbox;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import toast.ToastView;

import hamburger.HamburgerStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's own widgets (job J20). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so each view gets a context
        // from a running activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gives the view an exact size and places it at the origin, as a parent would; views built
     * here are never attached to a window that lays them out.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void idle(long ms) {
        // Runs the paused main looper forward by the given time, which lets posted tasks and
        // animation steps due in that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void checkboxTogglesAndReportsButSetsSilently() {
        UICheckbox checkbox = new UICheckbox(activity, null);
        layOut(checkbox, 200, 60);
        List<Boolean> reported = new ArrayList<>();
        checkbox.setListener(reported::add);

        // A click reports true to the listener and slides the thumb right; idling 500 ms lets the
        // slide finish before translationX is read.
        checkbox.checkView.performClick();
        idle(500);
        assertEquals(List.of(true), reported);
        assertTrue(checkbox.checkView.getTranslationX() > 0);

        checkbox.checkView.performClick();
        idle(500);
        assertEquals(List.of(true, false), reported);
        assertEquals(0f, checkbox.checkView.getTranslationX(), 0f);

        // setEnableWithoutEvent moves the thumb and makes icon 1 opaque without calling the
        // listener, so the list keeps its two entries.
        checkbox.setEnableWithoutEvent(true);
        idle(50);
        assertTrue(checkbox.checkView.getTranslationX() > 0);
        assertEquals(1f, checkbox.icons[1].getAlpha(), 0f);
        assertEquals(2, reported.size());
    }

    @Test
    public void rotateLayoutMeasuresRotatedChildAndMapsTouches() {
        // The custom angle attribute set to 90 makes the layout turn its child.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.angle, "90").build();
        ExtendRotateLayout layout = new ExtendRotateLayout(activity, attrs);
        float[] touched = new float[2];
        View child = new View(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                touched[0] = ev.getX();
                touched[1] = ev.getY();
                return true;
            }
        };
        child.setMinimumWidth(200);
        child.setMinimumHeight(100);
        layout.addView(child, new ConstraintLayout.LayoutParams(200, 100));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measured with unspecified specs, the 200 by 100 child makes the layout 100 wide and 200
        // tall, with the sides swapped.
        layout.measure(unspecified, unspecified);
        assertEquals(100, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());
        layout.layout(0, 0, 100, 200);

        // The child is drawn turned by -90 degrees about the centre (50, 100): the layout's top
        // right corner shows the child's bottom right corner.
        long now = SystemClock.uptimeMillis();
        // (95, 5) lies at (45, -95) from the layout centre; the layout maps it to (95, 45) from
        // the child's centre (100, 50), that is (195, 95), which the child records.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 95, 5, 0));
        assertEquals(195, touched[0], 0.5f);
        assertEquals(95, touched[1], 0.5f);
    }

    @Test
    public void circleProgressBarDrawsArcOfValueOverMax() {
        ExtendCircleProgressBar bar = new ExtendCircleProgressBar(activity, null);
        bar.setMax(200);
        // 50 of a maximum of 200 is a quarter, so the arc should sweep 360 × 50 / 200 = 90
        // degrees.
        bar.setProgress(50);
        layOut(bar, 300, 200);
        // Although it is laid out 300 by 200, the bar measures 200 wide, the shorter side, so it
        // stays square.
        assertEquals(200, bar.getMeasuredWidth());
        float[] sweep = {-1};
        // The Canvas subclass only records the sweep of the drawArc call; other draw calls go to
        // the plain Canvas.
        bar.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweep[0] = sweepAngle;
            }
        });
        assertEquals(90f, sweep[0], 0.01f);
    }

    @Test
    public void actionButtonsHideAndRestoreButtonsOneToThree() {
        ConstraintLayout parent = new ConstraintLayout(activity);
        UIActionButtons bar = new UIActionButtons(activity, null);
        parent.addView(bar, new ConstraintLayout.LayoutParams(100, 400));
        List<Integer> actions = new ArrayList<>();
        bar.setListener(actions::add);
        // With the full button turned off, button 3 is left GONE rather than shown when the bar is
        // restored.
        bar.setFullButtonVisible(false);

        // Expanding hides buttons 1 to 3 as INVISIBLE, so they keep their space, while button 0
        // stays visible.
        bar.applyExpandState(600, true);
        assertEquals(View.VISIBLE, bar.buttons[0].getVisibility());
        for (int i = 1; i < 4; i++) assertEquals(View.INVISIBLE, bar.buttons[i].getVisibility());

        bar.applyExpandState(600, false);
        assertEquals(View.VISIBLE, bar.buttons[1].getVisibility());
        assertEquals(View.VISIBLE, bar.buttons[2].getVisibility());
        assertEquals(View.GONE, bar.buttons[3].getVisibility());

        // buttons[2] reports action 3, one more than its index.
        bar.buttons[2].performClick();
        assertEquals(List.of(3), actions);
    }

    @Test
    public void hamburgerButtonSendsEachNewStyleOnce() {
        // Inflating from the layout and constructing with null attributes both give the default
        // tint, so the layout sets no other tint.
        UIHamburgerButton2 button = (UIHamburgerButton2) activity.getLayoutInflater()
                .inflate(R.layout.hamburger_list, new ConstraintLayout(activity), true)
                .findViewById(R.id.hamburgerMenu);
        assertEquals(Color.parseColor("#1BCDC3"), button.tintColor);
        assertEquals(Color.parseColor("#1BCDC3"), new UIHamburgerButton2(activity, null).tintColor); // no tint set

        // A new style is sent to the button's page as a call to gHamburger.action.
        button.setStyle(HamburgerStyle.ARROW);
        assertEquals("javascript:gHamburger.action(2);", shadowOf(button).getLastLoadedUrl());
        button.setColorTint(Color.RED);
        // After a tint change, setting the same style again leaves the tint script as the last URL
        // loaded, so no second style call is sent, while getStyle still reports ARROW.
        button.setStyle(HamburgerStyle.ARROW);
        assertEquals("javascript:setColorTint('#FF0000');", shadowOf(button).getLastLoadedUrl());
        assertEquals(HamburgerStyle.ARROW, button.getStyle());
    }

    @Test
    public void settingRowReadsItsAttributesFromTheLayout() {
        // Default colour green, icon colour blue and a hidden thumb, all given through the row's
        // custom attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pin_defColor, "#00ff00")
                .addAttribute(R.attr.pin_iconColor, "#0000ff")
                .addAttribute(R.attr.pin_hideThumb, "true")
                .build();
        UIPinColor row = new UIPinColor(activity, attrs);
        assertEquals(Color.BLUE, row.getIconColor());
        assertEquals(View.GONE, row.thumb.getVisibility());

        // The default button resets the icon to the colour from pin_defColor.
        row.findViewById(R.id.btnDefaultColor).performClick();
        assertEquals(Color.GREEN, row.getIconColor());
        assertEquals(activity.getString(R.string.widgets_set_color),
                ((TextView) row.findViewById(R.id.btnSetColor)).getText().toString());
    }

    @Test
    public void radioRowKeepsOneSelection() {
        UICheckboxRadio row = new UICheckboxRadio(activity, null);
        List<Integer> selected = new ArrayList<>();
        row.setListener(selected::add);
        // Button 0 starts selected, which shows as icon 0 being fully transparent.
        assertEquals(0f, row.radioButtons[0].icons[0].getAlpha(), 0f);

        row.radioButtons[1].performClick();
        idle(1000);
        assertEquals(List.of(1), selected);
        assertEquals(0f, row.radioButtons[1].icons[0].getAlpha(), 0f);
        // Selecting button 1 makes its icon 0 transparent and brings button 0's icon back to
        // opaque, so only one button is shown as selected.
        assertEquals(1f, row.radioButtons[0].icons[0].getAlpha(), 0f);

        // Clicking the button that is already selected reports nothing.
        row.radioButtons[1].performClick();
        idle(1000);
        assertEquals(List.of(1), selected);
    }

    @Test
    public void toastListAddsRowsAndTimesThemOut() {
        UIToastList list = new UIToastList(activity, null);
        assertEquals(0, list.getChildCount());
        list.show(2, "timed", 1000);
        // A duration of -1 keeps the row until it is removed, while 1000 times the first row out.
        list.show(3, "kept", -1);
        assertEquals(2, list.getChildCount());
        assertEquals("timed", ((ToastView) list.getChildAt(0)).text.getText().toString());

        idle(500);
        // At 500 ms the timed row is still fully opaque.
        assertEquals(1f, list.getChildAt(0).getAlpha(), 0f);
        // By 1100 ms the timed row has been removed, and the kept row becomes child 0.
        idle(600);
        assertEquals(1, list.getChildCount());
        assertEquals("kept", ((ToastView) list.getChildAt(0)).text.getText().toString());
    }
}
