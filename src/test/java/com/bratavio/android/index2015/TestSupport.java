package com.bratavio.android.index2015;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, since settings loads, searches and the splash
 * timer finish on other threads.
 */
public class TestSupport {
  public static void idleUntil(BooleanSupplier condition) {
    // The looper is idled once before the first check, so posted main-thread work runs even when
    // no wait is needed.
    shadowOf(Looper.getMainLooper()).idle();
    boolean done = condition.getAsBoolean();
    // At most 1000 polls 10 ms apart, about ten seconds, before the test fails.
    for (int i = 0; i < 1000 && !done; i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
      done = condition.getAsBoolean();
    }
    assertTrue("timed out", done);
  }

  /** Waits for the activity to start another and returns that intent. */
  public static Intent startedBy(Activity activity) {
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so it is kept in the array. The lambda
    // can only capture an effectively final variable.
    idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  public static IndexApplicationImpl readyApp() {
    IndexApplicationImpl app = (IndexApplicationImpl) RuntimeEnvironment.getApplication();
    idleUntil(() -> app.getState() == AppState.READY);
    return app;
  }
}
