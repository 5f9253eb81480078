/*
 * Robolectric tests that launch MainActivity through Phone, draw the whole window and touch the
 * view's centre, then check the view's term counter ct and its running product pai. Each draw
 * advances one term while the view stays dirty; touches start, stop and then reset that advancing.
 */
package jp.raltarex.wuena.mykinjiofp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected values are ROOT8 times factors: one term gives 2.8284 × 16/15 ≈ 3.0170, and the
     * next multiplies by 64/63.
     */
    static final double ROOT8 = 2 * Math.sqrt(2.0);

    @Test
    public void launchShowsTitleBarAndViewAndRecordsDpi() {
        MainActivity activity = Phone.launch();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), Phone.view(activity).getHeight());
        assertEquals(480, MainActivity.ritsu);
    }

    @Test
    public void eachDrawShowsTheNextTermAndTheImage() {
        MainActivity activity = Phone.launch();
        MyKinjiofp11 view = Phone.view(activity);
        // The canvas's shadow description records the wallis drawable, showing each draw paints
        // the image.
        assertTrue(shadowOf(Phone.draw(activity)).getDescription().contains("drawable/wallis"));
        assertEquals(1, view.ct);
        assertEquals(ROOT8 * 16 / 15, view.pai, 1e-12);
        Phone.draw(activity);
        assertEquals(2, view.ct);
        assertEquals(ROOT8 * 16 / 15 * 64 / 63, view.pai, 1e-12);
    }

    @Test
    public void touchesCycleAutoStopAndReset() {
        MainActivity activity = Phone.launch();
        MyKinjiofp11 view = Phone.view(activity);
        Phone.draw(activity);
        assertFalse(view.isDirty());
        Phone.touch(activity, MotionEvent.ACTION_DOWN);
        // The view declines the gesture, so the finger's lifting does not count as a touch.
        Phone.touch(activity, MotionEvent.ACTION_UP);
        // This draw reaches term 2 and leaves the view dirty, so the next draw advances
        // unprompted.
        Phone.draw(activity);
        assertTrue(view.isDirty());
        Phone.draw(activity);
        assertEquals(3, view.ct);
        Phone.touch(activity, MotionEvent.ACTION_DOWN);
        Phone.draw(activity);
        assertFalse(view.isDirty());
        assertEquals(4, view.ct);
        // A third touch resets, so the following draw shows term 1 again.
        Phone.touch(activity, MotionEvent.ACTION_DOWN);
        Phone.draw(activity);
        assertEquals(1, view.ct);
    }

    @Test
    public void termsPast16383StayNearPi() {
        MainActivity activity = Phone.launch();
        MyKinjiofp11 view = Phone.view(activity);
        view.ct = 16383;
        // With s at π/ROOT8, pai must land within 1e-9 of π after the step past 16383.
        view.s = Math.PI / ROOT8;
        Phone.draw(activity);
        assertEquals(Math.PI, view.pai, 1e-9);
    }
}
