/*
 * Builds the launcher on a freshly set-up device and prints every visible text on its screen. With
 * -Dmedia set, it first copies the photos and videos from that folder. It lays the window out at
 * the display size and draws it twice into a bitmap, before and after the looper runs, then saves
 * the bitmap as a PNG.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: mvn -q test -Dtest=Launch [-Dmedia=DIR] runs the launcher, prints its texts and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Host.setUp();
        if (System.getProperty("media") != null) {
            // Folders under the given directory become albums on the device.
            Host.copyMedia(new File(System.getProperty("media")), Host.SDCARD);
        }
        Activity activity = Host.launch();
        View decor = activity.getWindow().getDecorView();
        for (String text : Host.texts(decor)) {
            System.out.println(text);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out at the display size itself, because drawing into
        // a bitmap needs views that have sizes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A cross-fade starts at its first draw: let it run, then draw again.
        Host.idle();
        decor.draw(new Canvas(bitmap));
        // target is resolved against the working directory, which for a Maven run is the project
        // folder.
        new File("target").mkdirs();
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
