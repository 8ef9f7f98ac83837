/*
 * Smoke run of the whole program whose one test goes in a fixed order: build and set up the menu
 * activity, advance fake time, render the window to a PNG, print a summary line, then tear the
 * activity down. main wraps the test for a command-line run and turns its outcome into the process
 * exit code.
 */
package com.ralvator.jewelsquest;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program under Robolectric, the Android host: builds MainActivity, lets the engine
 * run for a second and writes a screenshot of the window. Not matched by Surefire's default
 * includes, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    // Posted engine work runs only as the main looper's clock is advanced, so this second of fake
    // time is what lets the menu come up before the screenshot.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The output path comes from the shot system property, for example -Dshot=out.png, and
    // otherwise is target/launch.png relative to the working directory.
    File out = new File(System.getProperty("shot", "target/launch.png"));
    Bitmap bmp = screenshot(c.get(), out);
    System.out.println("LAUNCHER: " + c.get().getClass().getSimpleName() + " up, menu scene shown: "
        + (c.get().surfaceView.getVisibility() == View.VISIBLE) + ", screenshot "
        + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out.getAbsolutePath());
    // Walks the activity through the rest of its lifecycle once the screenshot and summary are
    // done.
    c.pause().stop().destroy();
  }

  /** Draws the activity's window into a bitmap and writes it as PNG. */
  static Bitmap screenshot(android.app.Activity activity, File out) throws Exception {
    View root = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, so the screenshot must come after setup has
    // laid the window out; a zero size makes createBitmap throw.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return bmp;
  }

  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppLauncher.class);
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTestHeader() + ": " + f.getTrace());
    }
    System.out.println("LAUNCHER: run=" + r.getRunCount() + " failed=" + r.getFailureCount());
    // Exit code 0 only when every test passed and 1 otherwise, so scripts can check the run.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
