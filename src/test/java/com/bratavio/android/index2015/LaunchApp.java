/*
 * Drives one launch and prints what it sees instead of asserting. launch builds the splash, waits
 * through TestSupport.startedBy for the intent the splash fires, and prints the application state.
 * It then builds the activity that intent names, and each screen goes to print, which walks its
 * decor view through printTexts.
 */
package com.bratavio.android.index2015;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavio.android.index2015.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: SplashActivity under the manifest's application, then the
 * screen the splash asks for, whose class and visible text it prints. -Dlaunch.qualifiers=sw600dp
 * starts it as a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    // Qualifiers are set before any activity is built, so the splash and the screen after it see
    // the same configuration.
    RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", ""));
    IndexApplicationImpl app = (IndexApplicationImpl) RuntimeEnvironment.getApplication();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    print("SplashActivity", splash);

    Intent next = TestSupport.startedBy(splash);
    System.out.println("application state: " + app.getState());

    // The class comes from the intent, and the intent itself is passed on, so whichever screen the
    // splash picked starts with its extras.
    Class<? extends Activity> screen =
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    print(screen.getName(), Robolectric.buildActivity(screen, next).setup().get());
  }

  private static void print(String name, Activity activity) {
    System.out.println("== " + name);
    printTexts(activity.getWindow().getDecorView());
  }

  private static void printTexts(View view) {
    // A view that is not VISIBLE is skipped with its whole subtree; Buttons and EditTexts are
    // TextViews too, so their text prints as well.
    if (view.getVisibility() != View.VISIBLE)
      return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0)
      System.out.println("  " + ((TextView) view).getText());
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++)
        printTexts(group.getChildAt(i));
    }
  }
}
