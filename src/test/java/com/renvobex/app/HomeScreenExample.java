/*
 * Robolectric helpers that HomeFragmentTest imports, plus a test that prints the home screen.
 * await polls a condition for up to 200 rounds of 20 ms, about 4 seconds, then asserts it. start
 * builds MainActivity through its lifecycle and waits until the loan list shows at least one row.
 */
package com.renvobex.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.renvobex.app.ui.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Runs the app against the loan server on localhost:8080 and prints its home screen.
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {
    /**
     * Both steps are needed: the sleep lets Request's worker thread get its answer, and idling the
     * main looper runs the callback it posted there.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ((ViewGroup) activity.findViewById(R.id.borrowListView)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void show() throws InterruptedException {
        print(start().findViewById(android.R.id.content));
    }

    /**
     * Walks depth-first and prints every TextView, Button included; other leaf views are skipped.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                print((ViewGroup) group.getChildAt(i));
            } else if (group.getChildAt(i) instanceof TextView) {
                System.out.println(((TextView) group.getChildAt(i)).getText());
            }
        }
    }
}
