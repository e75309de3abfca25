/*
 * Exercises the update screen's two buttons, what saved settings restore on the next launch, how a
 * version mismatch clears them, and the banner's visibility. Tests that seed settings call
 * savedSettings before readyApp, so the stored values are in place while the application becomes
 * READY.
 */
package com.bratavio.android.index2015.activities;

import static com.bratavio.android.index2015.TestSupport.idleUntil;
import static com.bratavio.android.index2015.TestSupport.readyApp;
import static com.bratavio.android.index2015.TestSupport.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bratavio.android.index2015.IndexApplicationImpl;
import com.bratavio.android.index2015.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndStateTest {
  /** What an earlier launch left in the settings; read once the application loads them. */
  private static SharedPreferences savedSettings(String version) {
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    // commit writes synchronously, so the values exist before any wait starts; version 1.0 matches
    // what the application writes back, while the test that saves 0.9 expects the whole set
    // cleared.
    prefs.edit().putString("version", version).putString("searchTerm", "10-run").putInt("selectedIndex", 2263).commit();
    return prefs;
  }

  /** Starts the splash on a ready application and returns the screen it asks for. */
  private static Intent launch() {
    return startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
  }

  private static BaseUpdateActivity updateScreen(Intent intent) throws ClassNotFoundException {
    // Building whichever BaseUpdateActivity subclass the intent names lets the same helper serve
    // phone and tablet.
    Class<? extends BaseUpdateActivity> screen =
        Class.forName(intent.getComponent().getClassName()).asSubclass(BaseUpdateActivity.class);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  @Test
  public void yesOpensTheStoreListing() throws Exception {
    readyApp();
    BaseUpdateActivity update = updateScreen(launch());
    assertEquals("The 2015 index is out of date. Get the 2017 index now?",
        ((TextView) update.findViewById(R.id.update_text_view)).getText().toString());

    update.findViewById(R.id.button_yes).performClick();
    // Yes starts an ACTION_VIEW for the newer index's store listing and finishes the update
    // screen.
    Intent store = shadowOf(update).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(Uri.parse("market://details?id=com.example.android.index2017"), store.getData());
    assertTrue(update.isFinishing());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void noOpensTheTabletMainScreenInTabletMode() throws Exception {
    readyApp();
    BaseUpdateActivity update = updateScreen(launch());
    update.findViewById(R.id.button_no).performClick();
    // No leads to the main screen for the device size, here the tablet one.
    assertEquals(MainActivityTablet.class.getName(),
        shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    assertTrue(update.isFinishing());
  }

  @Test
  public void nextLaunchRestoresTheSavedSearch() throws Exception {
    savedSettings("1.0");
    IndexApplicationImpl app = readyApp();
    // A saved matching version sets the splash delay to 0, against 2000 when the settings were
    // cleared.
    assertEquals(0, app.getDelayMs());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // No 2 s wait: the splash moves on as soon as it resumes.
    Intent update = shadowOf(splash).getNextStartedActivity();
    // Reading the next intent without startedBy's wait shows the splash fired it during setup.
    assertNotNull(update);

    BaseUpdateActivity updateScreen = updateScreen(update);
    updateScreen.findViewById(R.id.button_no).performClick();
    Intent main = shadowOf(updateScreen).getNextStartedActivity();
    MainActivityPhone activity = Robolectric.buildActivity(MainActivityPhone.class, main).setup().get();
    // idleUntil with a condition that is already true runs the main looper once and never sleeps,
    // which runs whatever the activity posted during setup.
    idleUntil(() -> true);
    Fragment list = activity.getSupportFragmentManager().findFragmentByTag("ruleList");
    ExpandableListView listView = (ExpandableListView) list.getView().findViewById(R.id.listView);
    // The restored query 10-run yields the same two rows a fresh search for it finds, and
    // restoring skips the welcome instructions.
    assertEquals(2, listView.getExpandableListAdapter().getGroupCount());
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("instructions"));
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletRestoresTheSavedRowPage() {
    savedSettings("1.0");
    readyApp();
    launch();
    MainActivityTablet activity = Robolectric.buildActivity(MainActivityTablet.class).setup().get();
    WebView webView = (WebView) activity.findViewById(R.id.webView);
    // The tablet builds the saved row's page as data for loadDataWithBaseURL; row 2263 sits under
    // Run as 10-run rule.
    String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
    assertTrue(page, page.contains("<li>Run<ul class='level2'><li>10-run rule</li></ul></li>"));
  }

  @Test
  public void anotherVersionClearsTheSettings() {
    SharedPreferences prefs = savedSettings("0.9");
    IndexApplicationImpl app = readyApp();
    // The version rewrite finishes off the main thread, so the test waits for it before checking
    // that the other keys are gone.
    idleUntil(() -> "1.0".equals(prefs.getString("version", null)));
    assertNull(prefs.getString("searchTerm", null));
    assertNull(app.getSelectedIndex());
    assertNull(app.getSearchResults());
    // With no usable settings the splash waits 2000 ms, not 0.
    assertEquals(2000, app.getDelayMs());
  }

  @Test
  public void bannerStaysHiddenAfterAFailedLoad() {
    readyApp();
    ActivityController<MainActivityPhone> controller = Robolectric.buildActivity(MainActivityPhone.class).setup();
    ViewGroup master = (ViewGroup) controller.get().findViewById(R.id.masterLayout);
    // The banner is the last child of masterLayout and starts GONE.
    View banner = master.getChildAt(master.getChildCount() - 1);
    assertTrue(banner instanceof AdView);
    assertEquals(View.GONE, banner.getVisibility());

    // A new listener on the same view shows the banner on a load and hides it again on a failure,
    // whatever came before.
    BannerAdListener listener = new BannerAdListener((AdView) banner);
    listener.onAdLoaded();
    assertEquals(View.VISIBLE, banner.getVisibility());
    listener.onAdFailedToLoad(0);
    assertEquals(View.GONE, banner.getVisibility());
    // Running the activity through its remaining lifecycle with the banner attached must not
    // throw.
    controller.pause().resume().pause().stop().destroy();
  }
}
