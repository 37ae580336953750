/*
 * Runs the launch the way a device would. It follows the package's launch intent, waits up to 10 s
 * through MainLooper, then sorts the outcome in a fixed order. An explicit activity intent comes
 * first: that activity is built and becomes the screen. A link intent comes next, then a dialog,
 * and last no decision at all. Whatever screen results is drawn to a bitmap, with any dialog's
 * window painted centred on top.
 */
package com.mirivel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host; not a test, so Surefire runs it only when asked
 * (README). It launches the manifest's launcher activity, lets the launch check decide, starts the
 * activity that the app asks for, prints where the check led and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // This is null when the manifest declares no launcher activity, and activityClass then
        // throws a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Activity screen = splash;
        // Any dialog counts here, because a fresh run has none before the check. The returned flag
        // is ignored, and the last branch below reports the timeout.
        MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An intent that names a component opens an in-app screen. A link's view intent names
        // none, so it is only printed and the splash stays the screen.
        if (next != null && next.getComponent() != null) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            System.out.println("Launch check led to: " + screen.getClass().getSimpleName() + " on top");
        } else if (next != null) {
            System.out.println("Launch check led to: link opened " + next.getData());
        } else if (dialog != null) {
            System.out.println("Launch check led to: dialog \"" + shadowOf(dialog).getTitle() + "\"");
        } else {
            System.out.println("Launch check did not decide in 10 s");
        }
        View root = screen.getWindow().getDecorView();
        // The result is ignored, so the screenshot is taken even if images are still missing after
        // 10 s.
        MainLooper.idleUntil(() -> MainLooper.imagesLoaded(root));
        // Bitmap.createBitmap throws if the root has not been laid out to a nonzero size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            // Centres the dialog. For example, a 1080 px wide root and a 900 px wide box shift the
            // canvas (1080 - 900) / 2 = 90 px right.
            canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // The path is relative to the working directory, and a missing target folder gives a
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Throws a ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
