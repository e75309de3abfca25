/*
 * Covers the search dialog from typing to confirming, the phone and tablet result lists, the index
 * lookups beneath Searcher, and which broadcasts the dialog ignores. The helpers open the dialog
 * from the menu and set the query text, which restarts the search through the dialog's text
 * watcher. They then wait on the main looper for the match count, since searches finish on other
 * threads.
 */
package com.bratavio.android.index2015.search;

import static com.bratavio.android.index2015.TestSupport.idleUntil;
import static com.bratavio.android.index2015.TestSupport.readyApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.activities.BaseMainActivity;
import com.bratavio.android.index2015.activities.MainActivityPhone;
import com.bratavio.android.index2015.activities.MainActivityTablet;
import com.bratavio.android.index2015.ui.SearchDialog;
import com.bratavio.rules.IndexLookup;
import com.bratavio.rules.ShortLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  private <T extends BaseMainActivity> T main(Class<T> type) {
    // The application must be READY before a main screen is built.
    readyApp();
    return Robolectric.buildActivity(type).setup().get();
  }

  private SearchDialog openSearch(BaseMainActivity activity) {
    shadowOf(activity).clickMenuItem(R.id.action_search);
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("searchDialog") != null);
    return (SearchDialog) activity.getSupportFragmentManager().findFragmentByTag("searchDialog");
  }

  private static View view(SearchDialog dialog, int id) {
    return dialog.getDialog().findViewById(id);
  }

  /** Types the query and waits for its match count. */
  private static String search(SearchDialog dialog, String query) {
    ((EditText) view(dialog, R.id.textField)).setText(query);
    TextView matches = (TextView) view(dialog, R.id.matchTextView);
    // Waiting for the count to show covers the search running off the main thread.
    idleUntil(() -> matches.getVisibility() == View.VISIBLE);
    return matches.getText().toString();
  }

  /** Searches from the menu and confirms with Next. */
  private static void searchAndConfirm(BaseMainActivity activity, SearchDialog dialog, String query) {
    // 10-run matches two index rows, so every caller of this helper expects exactly that count
    // before pressing Next.
    assertEquals("2 matches", search(dialog, query));
    Button next = (Button) view(dialog, R.id.buttonOK);
    assertTrue(next.isEnabled());
    next.performClick();
    // Next removes the dialog and adds the ruleList fragment, which is what this wait looks for.
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ruleList") != null);
  }

  @Test
  public void searchDialogCountsMatchesAndNextShowsThem() {
    MainActivityPhone activity = main(MainActivityPhone.class);
    searchAndConfirm(activity, openSearch(activity), "10-run");

    // The application keeps the confirmed results together with the query that produced them.
    assertEquals("10-run", activity.getIndexApplication().getSearchResults().getQuery());
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("searchDialog"));
  }

  @Test
  public void phoneGroupsAreIndexRowsAndChildrenTheirReferences() {
    MainActivityPhone activity = main(MainActivityPhone.class);
    searchAndConfirm(activity, openSearch(activity), "10-run");

    ExpandableListView list = (ExpandableListView) activity.getSupportFragmentManager()
        .findFragmentByTag("ruleList").getView().findViewById(R.id.listView);
    ExpandableListAdapter adapter = list.getExpandableListAdapter();
    assertEquals(2, adapter.getGroupCount());
    // Each group shows one hierarchy level per line: Game on line1, 10-run rule on line2, and
    // line3 hidden for this row.
    View group = adapter.getGroupView(0, false, null, list);
    TextView line1 = group.findViewById(R.id.line1);
    TextView line2 = group.findViewById(R.id.line2);
    assertEquals("Game", line1.getText().toString());
    assertEquals("10-run rule", line2.getText().toString());
    assertEquals(View.GONE, group.findViewById(R.id.line3).getVisibility());
    // Of the 11 characters of 10-run rule, one tint covers 0 to 6, exactly the 6 characters of the
    // query 10-run.
    ForegroundColorSpan[] tints = ((Spanned) line2.getText()).getSpans(0, 11, ForegroundColorSpan.class);
    assertEquals(1, tints.length);
    assertEquals(0, ((Spanned) line2.getText()).getSpanStart(tints[0]));
    assertEquals(6, ((Spanned) line2.getText()).getSpanEnd(tints[0]));

    // The row's three references are its children; child 1 is AST-12, the middle of the three the
    // tablet page lists.
    assertEquals(3, adapter.getChildrenCount(0));
    TextView child = (TextView) adapter.getChildView(0, 1, false, null, list);
    assertEquals("AST-12", child.getText().toString());
    assertEquals("Run", ((TextView) adapter.getGroupView(1, false, null, list).findViewById(R.id.line1)).getText().toString());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletRowTapShowsItsPageBeside() {
    MainActivityTablet activity = main(MainActivityTablet.class);
    searchAndConfirm(activity, openSearch(activity), "10-run");
    WebView webView = (WebView) activity.findViewById(R.id.webView);
    ShadowWebView shadowWebView = shadowOf(webView);
    // Before any row is tapped, the detail pane holds the blank template asset.
    assertEquals("file:///android_asset/leafBlankTemplate.html", shadowWebView.getLastLoadedUrl());

    ListView list = activity.getSupportFragmentManager().findFragmentByTag("ruleList").getView().findViewById(R.id.listView);
    // populateItems makes the ListView create its item views, which performItemClick needs before
    // it can click position 1.
    shadowOf(list).populateItems();
    assertTrue(shadowOf(list).performItemClick(1));

    String page = shadowWebView.getLastLoadDataWithBaseURL().data;
    assertTrue(page, page.contains("<li>Run<ul class='level2'><li>10-run rule</li></ul></li>"));
    assertTrue(page, page.contains("<li>4.10(e)</li><li>AST-12</li><li>MTRC-4.10(e)</li>"));
    // Position 1 is the second match, row 2263 of {1091, 2263}, and tapping it stores that row as
    // the selected index.
    assertEquals(Integer.valueOf(2263), activity.getIndexApplication().getSelectedIndex());
  }

  @Test
  public void indexListsTheRowsHoldingEachEntry() {
    Searcher searcher = new Searcher();
    // Matching ignores case, since 10-RUN finds the rows of 10-run; the second argument is a
    // cancel check, false here so the search runs through.
    assertArrayEquals(new int[] {1091, 2263}, searcher.search("10-RUN", () -> false).getMatches());
    assertEquals(16, searcher.search("Balk", () -> false).getMatches().length);
    // A heading's entry lists every row beneath it, in ascending order, and no row twice.
    short[] rows = IndexLookup.getIndexRow(1003);
    assertEquals(17, rows.length);
    for (int i = 1; i < rows.length; i++)
      assertTrue(rows[i - 1] < rows[i]);
    for (short row : rows)
      assertTrue(Arrays.toString(ShortLookup.getPrimary(row)).matches(".*\\b1003\\b.*"));
    // Entry 1000 is the first one IndexLookup takes from its table 1, and a single row holds it.
    assertArrayEquals(new short[] {1239}, IndexLookup.getIndexRow(1000));
    // A cancel check that returns true makes search give up and return null.
    assertNull(searcher.search("balk", () -> true));
  }

  @Test
  public void queryWithNoMatchKeepsNextDisabledAndCancelCloses() {
    MainActivityPhone activity = main(MainActivityPhone.class);
    SearchDialog dialog = openSearch(activity);
    assertEquals("0 matches", search(dialog, "xyzzy"));
    // With 0 matches there is nothing to confirm, so Next stays disabled.
    assertFalse(view(dialog, R.id.buttonOK).isEnabled());

    // Cancel closes the dialog without adding a result list.
    view(dialog, R.id.buttonCancel).performClick();
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("searchDialog") == null);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ruleList"));
  }

  @Test
  public void emptyQueryStartsNoSearch() {
    MainActivityPhone activity = main(MainActivityPhone.class);
    SearchDialog dialog = openSearch(activity);
    // done counts every ACTION_SEARCH_DONE broadcast, and the receiver is registered before typing
    // so none can be missed.
    int[] done = new int[1];
    LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        done[0]++;
      }
    }, new IntentFilter(IndexApplication.ACTION_SEARCH_DONE));

    ((EditText) view(dialog, R.id.textField)).setText("   ");
    int[] polls = new int[1];
    // The condition only becomes true on its 21st call, so the looper is idled 21 times with 10 ms
    // sleeps between, about 200 ms in which a search could have reported.
    idleUntil(() -> ++polls[0] > 20);
    assertEquals(0, done[0]);
    // A whitespace-only query starts nothing: no broadcast, no progress bar, and Next disabled.
    assertEquals(View.INVISIBLE, view(dialog, R.id.progressBar).getVisibility());
    assertFalse(view(dialog, R.id.buttonOK).isEnabled());
  }

  @Test
  public void resultForAnOlderQueryIsIgnored() {
    MainActivityPhone activity = main(MainActivityPhone.class);
    SearchDialog dialog = openSearch(activity);
    assertEquals("2 matches", search(dialog, "10-run"));

    Intent stale = new Intent(IndexApplication.ACTION_SEARCH_DONE);
    // A result carrying the query 10- and three rows arrives while the dialog's query is 10-run,
    // so it must not replace the shown count.
    stale.putExtra("searchResults", new SearchResult("10-", new int[] {1, 2, 3}));
    LocalBroadcastManager.getInstance(activity).sendBroadcast(stale);
    idleUntil(() -> true);
    assertEquals("2 matches", ((TextView) view(dialog, R.id.matchTextView)).getText().toString());
  }
}
