/*
 * Runs the Screen class as a one-off JUnit run from a plain main method, so the app starts inside
 * Robolectric's sandbox. It then prints the visible texts of the started MainActivity's window to
 * standard output and tries to render that window to a PNG. The exit code is 0 only when the run
 * had no failure, and each failure's stack trace goes to standard error.
 */
package com.telrizo.custom24clan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: MyApplication, then MainActivity to resumed.
 * Prints the screen's visible texts and saves target/screen.png. Not a test: the README's start
 * command runs it.
 */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself, inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            MainActivity activity = AppHost.start().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("MainActivity resumed. Visible texts:");
            printTexts(root);
            try {
                // Lays out the whole window at exactly 1080 by 1920 pixels, so a bitmap of the
                // same size holds all of it. Any error from here on only skips the PNG, and the
                // run still counts as a success.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    // The quality argument has no effect on lossless PNG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved target/screen.png");
            } catch (Throwable e) {
                System.out.println("No PNG: native graphics unavailable here (" + e + ")");
            }
        }

        private static void printTexts(View view) {
            // A view that is not VISIBLE, whether gone or invisible, ends the walk for its whole
            // subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // The walk is depth-first in child order, and empty texts are skipped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
