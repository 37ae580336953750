/*
 * Helpers for waiting on work that other threads post to the main looper. idleUntil polls a
 * condition with the looper drained between checks. imagesLoaded walks a view tree and checks that
 * every ImageView has a drawable.
 */
package com.mirivel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

/** Runs the main looper as the host does, while work on other threads (the check, Glide) goes on. */
final class MainLooper {
    /** Idles the main looper until the condition holds; false when 10 s pass first. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time. The 20 ms sleep gives other threads time to post
        // their results to the looper.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs every task posted so far, including tasks whose delay has passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Whether every ImageView under the view shows a drawable. */
    static boolean imagesLoaded(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        // An empty group counts as loaded, as does any view that is neither an ImageView nor a
        // group.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
