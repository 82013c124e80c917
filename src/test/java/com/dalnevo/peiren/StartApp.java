/*
 * Launches the app the way the launcher would, under Robolectric with native graphics, and reports
 * what the first screen shows. It resolves the launcher intent to an activity class, builds and
 * sets up that activity, then prints the stub server address, the screen class and every visible
 * text. Finally it lays out the decor view at 1080 by 1920 pixels, draws it into a bitmap and
 * writes the bitmap as a PNG.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): starts the stub server and the app from MyApp and the
 * manifest's launcher, prints the texts the screen shows and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws IOException {
        // The intent comes from the package manager, so the activity started is whichever one the
        // manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> true);
        System.out.println("Stub server: " + server.apiUrl());
        System.out.println("Screen: " + screen.getClass().getName() + " (" + MyApp.getInstance().getClass().getSimpleName() + ")");
        if (!printTexts(root)) {
            System.out.println("  (no text on this screen)");
        }
        // Exact measure specs and a matching layout give the drawing a fixed full-screen size,
        // whatever the test display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent launch) {
        try {
            // The component holds the class name as a string, and the unchecked cast takes it to
            // be an Activity.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the texts of the shown views; false when there is none. */
    private static boolean printTexts(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean printed = false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
            printed = true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Using |= keeps the loop going through every child, so all texts print even after
                // one has been found.
                printed |= printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        return printed;
    }
}
