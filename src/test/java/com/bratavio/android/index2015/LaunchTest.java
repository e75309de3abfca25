/*
 * Checks that a fresh install sends the splash to the update screen that matches the device size,
 * with launch holding the checks both tests share.
 */
package com.bratavio.android.index2015;

import static com.bratavio.android.index2015.TestSupport.startedBy;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bratavio.android.index2015.activities.SplashActivity;
import com.bratavio.android.index2015.activities.UpdateActivityPhone;
import com.bratavio.android.index2015.activities.UpdateActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private Intent launch() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertEquals("2015", ((TextView) splash.findViewById(R.id.splash_year)).getText().toString());
    Intent next = startedBy(splash);
    IndexApplicationImpl app = (IndexApplicationImpl) RuntimeEnvironment.getApplication();
    // The application must already be READY by the time the splash has started the next screen.
    assertEquals(AppState.READY, app.getState());
    return next;
  }

  @Test
  public void freshInstallOffersTheUpdateOnPhone() {
    assertEquals(UpdateActivityPhone.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void freshInstallOffersTheUpdateOnTablet() {
    assertEquals(UpdateActivityTablet.class.getName(), launch().getComponent().getClassName());
  }
}
