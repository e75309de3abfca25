/*
 * Tablet layout of the main screen: a result list fragment beside a web view that renders the
 * selected rule as HTML. The searcher and page renderer also arrive from the bus. Selecting a list
 * item builds that rule's node through the searcher, renders it through the page renderer and
 * loads it into the web view. The selected index is kept both in a field that is saved across
 * recreation and in the application, and a newly chosen search result clears the field and blanks
 * the pane. Info pages open as dialogs instead of stacking in the container.
 */
package com.bratavio.android.index2015.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.PageRenderer;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.PageRendererListener;
import com.bratavio.android.index2015.bus.SearcherListener;
import com.bratavio.android.index2015.search.ResultNode;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.android.index2015.ui.InfoType;
import com.bratavio.android.index2015.ui.ItemSelectListener;
import com.bratavio.android.index2015.ui.ListFragment;

public class MainActivityTablet extends BaseMainActivity implements ItemSelectListener, PageRendererListener,
		SearcherListener {
	private PageRenderer pageRenderer;
	/**
	 * Null means no rule is selected. It is a boxed Integer so that this state can be saved and
	 * restored as-is.
	 */
	private Integer selectedIndex;
	private Searcher searcher;
	private WebView webView;

	public MainActivityTablet() {
		// Posts this instance so the searcher and page renderer arrive through their accept
		// methods.
		EventBus.post(this);
	}

	private void showRule(int index) {
		final ResultNode leaf = searcher.buildResultNode(index);
		// The asset template's path is used as the base URL, so relative references in the
		// rendered HTML resolve against the app's assets.
		webView.loadDataWithBaseURL("file:///android_asset/leafTemplate.html", pageRenderer.renderLeaf(leaf), "text/html", "utf-8", "");
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Fragment createFragment(SearchResult searchResult) {
		ListFragment resultsListFragment = getComponentFactory().createResultsListFragment(searchResult);
		// The activity itself is the item listener, so a tap reaches onItemSelected.
		resultsListFragment.setItemListener(this);
		return resultsListFragment;
	}

	/**
	 * The index goes both to the application, which survives recreation, and to the field, which is
	 * saved in the instance state.
	 */
	@Override
	public void onItemSelected(int ruleIndex) {
		getIndexApplication().setSelectedIndex(ruleIndex);
		selectedIndex = ruleIndex;
		showRule(ruleIndex);
	}

	@Override
	protected void attachAdView(AdView view) {
		ViewGroup layout = (ViewGroup) findViewById(R.id.masterLayout);
		layout.addView(view);
	}

	@Override
	public void accept(Searcher searcher) {
		this.searcher = searcher;
	}

	@Override
	protected void showInfo(InfoType infoType) {
		DialogFragment dlg = getComponentFactory().createInfoDialog(infoType);
		dlg.show(getSupportFragmentManager(), "display");
	}

	/***********************************************************************************
	 * Public Methods; Bus
	 **********************************************************************************/

	@Override
	public void accept(PageRenderer pageRenderer) {
		this.pageRenderer = pageRenderer;
	}

	@Override
	public void onResultChosen(SearchResult searchResult) {
		super.onResultChosen(searchResult);
		// The previous selection belongs to the old result, so the field is cleared and the pane
		// shows the blank template.
		selectedIndex = null;
		showBlankTemplate();
	}

	protected void showBlankTemplate() {
		webView.loadUrl("file:///android_asset/leafBlankTemplate.html");
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_tablet);
		// Must be assigned before the restore below, because showRule and showBlankTemplate both
		// load into it.
		webView = (WebView) findViewById(R.id.webView);
		setupAds();

		// The selection is restored from the saved state first, then from the application. With
		// neither, the pane shows the blank template.
		SearchResult lastResult = getSearchResults();
		if (lastResult != null) {
			showRuleFragment(lastResult);
			if (savedInstanceState != null) {
				selectedIndex = (Integer) savedInstanceState.getSerializable("selectedIndex");
			}
			if (selectedIndex == null) {
				selectedIndex = getIndexApplication().getSelectedIndex();
			}
			if (selectedIndex != null) {
				showRule(selectedIndex);
			} else {
				showBlankTemplate();
			}
		} else {
			showInstructions();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// WebView.onPause and onResume exist only from Honeycomb (API 11), so older devices skip
		// them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onPause();
		}
	}

	@Override
	public void onResume() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nothing is stored when there is no selection. getSerializable then returns null on
		// restore, and the application is used instead.
		if (selectedIndex != null) {
			outState.putSerializable("selectedIndex", selectedIndex);
		}
		super.onSaveInstanceState(outState);
	}
}
