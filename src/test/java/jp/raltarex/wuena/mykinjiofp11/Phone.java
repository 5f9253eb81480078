package jp.raltarex.wuena.mykinjiofp11;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

// The start: plays the phone's part for MainActivity under Robolectric (README). It draws the
// window whenever the view asks to be redrawn, at most -Dframes (10) times a step, touches the
// view's centre -Dtouches (0) times, prints the term count and π after each step and saves the
// last frame as target/screen.png.
@RunWith(RobolectricTestRunner.class)
public class Phone {
    static Bitmap screen;

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MyKinjiofp11 view(MainActivity activity) {
        return (MyKinjiofp11) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The display: draws the whole window once.
    static Canvas draw(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        return canvas;
    }

    // The finger: sends the action to the window at the view's centre.
    static void touch(MainActivity activity, int action) {
        View view = view(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void start() throws Exception {
        int frames = Integer.getInteger("frames", 10);
        int touches = Integer.getInteger("touches", 0);
        MainActivity activity = launch();
        MyKinjiofp11 view = view(activity);
        for (int i = 0; i <= touches; i++) {
            if (i > 0) touch(activity, MotionEvent.ACTION_DOWN);
            for (int f = 0; f < frames && view.isDirty(); f++) draw(activity);
            System.out.println((i == 0 ? "launch" : "touch " + i) + ": term " + view.ct + ", pi = " + view.pai);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
