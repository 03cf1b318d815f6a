package com.example.administrator.xmy3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches MainActivity against the stand-in server and saves a PNG of
 * each tab under target/screenshots/. Not matched by surefire's default test pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] names = {"home", "video", "post_bar", "ask", "chat", "me"};
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            // The tab indices follow the order of names.
            main.showTab(i);
            // Three seconds lets each tab's server answers and pictures arrive before the
            // snapshot.
            idle(3000);
            View root = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which is the emulated screen's
            // size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Each tab's file is overwritten on every run.
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i] + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
