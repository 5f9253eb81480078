/*
 * Stores the screen density in dots per inch in a static field after the layout is inflated, so
 * the drawing view can scale its image against it.
 */
package jp.raltarex.wuena.mykinjiofp11;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ritsu = metrics.densityDpi;
    }
}
