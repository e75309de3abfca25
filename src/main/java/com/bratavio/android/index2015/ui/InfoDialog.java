/*
 * Dialog version of the info screens: shows one of the InfoType pages as HTML in a WebView, with a
 * type-specific title and themed colors. The constructor posts the fragment to EventBus so
 * Searcher, PageRenderer, DialogColorizer, IndexApplication and ComponentFactory arrive through
 * the accept methods before the views are built. onCreate parses the "type" argument and
 * onCreateView renders and loads the page. The pause, resume and destroy callbacks pass the
 * lifecycle on to the WebView.
 */
package com.bratavio.android.index2015.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.DialogColorizer;
import com.bratavio.android.index2015.ExternalLinkClient;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.PageRenderer;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.android.index2015.bus.SearcherListener;
import com.bratavio.android.index2015.bus.PageRendererListener;
import com.bratavio.android.index2015.bus.DialogColorizerListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.IndexApplicationListener;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;

public class InfoDialog extends SherlockDialogFragment implements IndexApplicationListener, PageRendererListener, SearcherListener, DialogColorizerListener, ComponentFactoryListener {
	private InfoType type;
	private Searcher searcher;
	private IndexApplication indexApplication;
	private ComponentFactory componentFactory;
	private PageRenderer pageRenderer;
	private WebView webView;
	private DialogColorizer dialogColorizer;

	public InfoDialog() {
		EventBus.post(this);
	}

	@Override
	public void accept(Searcher searcher) {
		this.searcher = searcher;
	}

	@Override
	public void accept(PageRenderer renderer) {
		pageRenderer = renderer;
	}

	@Override
	public void accept(DialogColorizer colorizer) {
		dialogColorizer = colorizer;
	}

	@Override
	public void accept(IndexApplication indexApplication) {
		this.indexApplication = indexApplication;
	}

	@Override
	public void accept(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getArguments().getString("type");
		// valueOf throws IllegalArgumentException if the "type" argument is not exactly one of the
		// InfoType constant names, and NullPointerException if the argument is absent.
		type = InfoType.valueOf(name);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Resources res = getResources();
		final View view = inflater.inflate(R.layout.fragment_display_tablet, container, false);

		// Display web page in Fragment (on tablet)
		webView = (WebView) view.findViewById(R.id.webView);

		// Link clicks in the rendered page are handled by ExternalLinkClient, built with the
		// activity and the injected ComponentFactory.
		webView.setWebViewClient(new ExternalLinkClient(getActivity(), componentFactory));
		// Relative links and resources in the page resolve against the app's assets folder through
		// this base URL.
		final String baseUrl = "file:///android_asset/leafTemplate.html";
		String page = "";
		String title;
		switch (type) {
			case CHANGES:
				String template = res.getString(R.string.dialog_title_changes);
				// Each render call here gets false, where InfoFragment passes true for the same
				// page types.
				page = pageRenderer.renderChanges(searcher, false);
				// The changes title template has its %YEAR% placeholder replaced with the fixed
				// year.
				title = template.replace("%YEAR%", "2015");
				break;
			case ABOUT:
				page = pageRenderer.renderAbout(indexApplication, false);
				title = res.getString(R.string.dialog_title_about);
				break;
			case USING:
				page = pageRenderer.renderUsing(false);
				title = res.getString(R.string.dialog_title_using);
				break;
			case ABBREV:
				page = pageRenderer.renderAbbrev(false);
				title = res.getString(R.string.dialog_title_abbrev);
				break;
			// Java requires title to be assigned on every path; with all four constants handled
			// this branch is not reached, and page stays empty.
			default:
				title = "";
				break;
		}
		webView.loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", "");

		Dialog d = getDialog();
		d.setTitle(title);

		// Style dialog components
		dialogColorizer.applyColors(d, R.color.theme_navy, R.color.theme_navy);

		return view;
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// Destroying releases the WebView's resources, and clearing the field marks it as
			// released.
			webView.destroy();
			webView = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// WebView.onPause and onResume exist only from API level 11 (Honeycomb), so older devices
		// skip them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onPause();
		}
	}

	@Override
	public void onResume() {
		// The WebView resumes before the fragment's own onResume, mirroring the order used in
		// onPause.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onResume();
		}

		super.onResume();
	}
}
