/*
 * Follows at most one hop: if MainActivity started another activity, that activity is built from
 * the started intent by reflection and becomes the screen shown. The server URL goes into a system
 * property before any activity exists. print lists only visible TextViews with non-empty text,
 * depth-first. Native graphics mode makes the drawing produce real pixels for the PNG.
 */
package com.meldeza.curvy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldeza.curvy.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import nutrients.NutrientsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not part of the test run: starts the nutrients stand-in on a loopback port,
 * points the app at it, launches the launcher activity, prints the texts of the screen that opens
 * and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = NutrientsServer.start(0);
        // Set before MainActivity is built, so the address is already in place whenever the app
        // reads it during setup.
        System.setProperty("curvy.nutrients.url", "http://127.0.0.1:" + server.getAddress().getPort() + NutrientsServer.PATH);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when MainActivity started nothing; it then stays as the screen that is printed and
        // drawn.
        if (next != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        // Uses the size the decor view got during setup; Bitmap.createBitmap throws if either is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
        server.stop(0);
    }

    private static void print(View view) {
        // isShown is true only if the view and every ancestor are visible and attached, so text on
        // hidden parts is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
