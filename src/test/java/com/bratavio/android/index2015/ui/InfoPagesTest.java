/*
 * Checks the menu's information pages: on a phone each opens as a display fragment pushed on the
 * back stack, and on a tablet as an InfoDialog under the same tag. The tests also follow link
 * handling in those pages, Up navigation, and the welcome dialog that shows only on first start.
 */
package com.bratavio.android.index2015.ui;

import static com.bratavio.android.index2015.TestSupport.idleUntil;
import static com.bratavio.android.index2015.TestSupport.readyApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.activities.MainActivityPhone;
import com.bratavio.android.index2015.activities.MainActivityTablet;
import com.bratavio.rules.RuleChange;
import com.bratavio.rules.RuleChanges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
  private MainActivityPhone phone() {
    readyApp();
    return Robolectric.buildActivity(MainActivityPhone.class).setup().get();
  }

  /** Picks the menu item and returns the WebView of the page it shows on a phone. */
  private static WebView showPhonePage(MainActivityPhone activity, int item) {
    shadowOf(activity).clickMenuItem(item);
    FragmentManager fm = activity.getSupportFragmentManager();
    idleUntil(() -> fm.findFragmentByTag("display") != null);
    // A single back stack entry means the page was pushed over the list, so Back or Up returns
    // there.
    assertEquals(1, fm.getBackStackEntryCount());
    return (WebView) fm.findFragmentByTag("display").getView().findViewById(R.id.webView);
  }

  private static String page(WebView webView) {
    // Pages are built as HTML and passed to loadDataWithBaseURL, so their text is read from that
    // call rather than from a URL.
    return shadowOf(webView).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void phoneMenuItemsShowTheirPages() {
    MainActivityPhone activity = phone();
    String changes = page(showPhonePage(activity, R.id.action_changes));
    assertTrue(changes.contains("Rule changes for 2015"));
    // Every entry of RuleChanges must appear as a definition term, using its title.
    for (RuleChange change : RuleChanges.changes)
      assertTrue(change.getTitle(), changes.contains("<dt>" + change.getTitle() + "</dt>"));
    // Showing a page turns on the action bar's Up arrow.
    assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

    activity.getSupportFragmentManager().popBackStack();
    // Popping first brings the count back to 0, so showPhonePage's check for exactly one entry
    // holds for the next item.
    idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
    String about = page(showPhonePage(activity, R.id.action_about));
    assertTrue(about, about.contains("App version 1.0"));
    // No percent sign may remain in the about page, the same kind of check the tablet test makes
    // for %INSERT_HERE%.
    assertFalse(about.contains("%"));
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletMenuItemsOpenTitledDialogs() {
    readyApp();
    MainActivityTablet activity = Robolectric.buildActivity(MainActivityTablet.class).setup().get();
    shadowOf(activity).clickMenuItem(R.id.action_changes);
    FragmentManager fm = activity.getSupportFragmentManager();
    idleUntil(() -> fm.findFragmentByTag("display") != null);
    InfoDialog dialog = (InfoDialog) fm.findFragmentByTag("display");

    // The tablet dialog's title comes from the window's standard title view and is tinted with
    // theme_navy.
    TextView title = (TextView) dialog.getDialog().findViewById(android.R.id.title);
    assertEquals("Rule changes for 2015", title.getText().toString());
    assertEquals(activity.getResources().getColor(R.color.theme_navy), title.getCurrentTextColor());
    String changes = page((WebView) dialog.getView().findViewById(R.id.webView));
    assertTrue(changes.contains("<dt>" + RuleChanges.changes[0].getTitle() + "</dt>"));
    // The %INSERT_HERE% marker has been replaced by the list of changes.
    assertFalse(changes.contains("%INSERT_HERE%"));
  }

  @Test
  public void webLinkOpensOutsideAndPopsThePage() {
    MainActivityPhone activity = phone();
    WebView webView = showPhonePage(activity, R.id.action_about);
    WebViewClient client = shadowOf(webView).getWebViewClient();

    // An HTTP link, even in upper case, is taken over: shouldOverrideUrlLoading returns true,
    // ACTION_VIEW hands the address to another app, and the page is popped from the back stack.
    assertTrue(client.shouldOverrideUrlLoading(webView, "HTTP://www.example.com/"));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse("HTTP://www.example.com/"), intent.getData());
    idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
  }

  @Test
  public void otherSchemesStayInThePage() {
    MainActivityPhone activity = phone();
    WebView webView = showPhonePage(activity, R.id.action_using);
    WebViewClient client = shadowOf(webView).getWebViewClient();

    // A file address returns false, so the WebView loads it itself, no activity starts and the
    // page stays.
    assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/usingPhone.html"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
  }

  @Test
  public void upReturnsToTheList() {
    MainActivityPhone activity = phone();
    showPhonePage(activity, R.id.action_abbrev);
    // android.R.id.home is the Up item, and choosing it pops the page.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("display"));
  }

  @Test
  public void welcomeShowsOnceAndOkClosesIt() {
    readyApp();
    ActivityController<MainActivityPhone> controller = Robolectric.buildActivity(MainActivityPhone.class).setup();
    FragmentManager fm = controller.get().getSupportFragmentManager();
    // On a first start the main screen shows the InstructionsDialog under the instructions tag.
    InstructionsDialog welcome = (InstructionsDialog) fm.findFragmentByTag("instructions");
    assertNotNull(welcome);
    assertTrue(welcome.getDialog().isShowing());

    welcome.getDialog().findViewById(R.id.buttonOK).performClick();
    idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("instructions") == null);

    // recreate builds a new activity instance, and the dialog not coming back shows that pressing
    // OK is remembered beyond the first activity.
    controller.recreate();
    idleUntil(() -> true);
    Fragment again = controller.get().getSupportFragmentManager().findFragmentByTag("instructions");
    assertNull(again);
  }
}
