/*
 * Full-screen counterpart of InfoDialog: renders one InfoType page into a WebView with no title or
 * dialog styling. The constructor posts the fragment to EventBus for its Searcher, PageRenderer,
 * IndexApplication and ComponentFactory. onCreate parses the "type" argument and onCreateView
 * builds the page. The lifecycle callbacks forward pause, resume and destroy to the WebView.
 */
package com.bratavio.android.index2015.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;
import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.ExternalLinkClient;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.PageRenderer;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.android.index2015.bus.SearcherListener;
import com.bratavio.android.index2015.bus.PageRendererListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.IndexApplicationListener;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;

public class InfoFragment extends SherlockFragment implements IndexApplicationListener, PageRendererListener, SearcherListener, ComponentFactoryListener {
	private InfoType type;
	private Searcher searcher;
	private IndexApplication indexApplication;
	private ComponentFactory componentFactory;
	private PageRenderer pageRenderer;
	private WebView webView;

	public InfoFragment() {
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
		// Throws if "type" is missing or is not an exact InfoType constant name.
		type = InfoType.valueOf(name);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_display_phone, container, false);

		// Display web page in Fragment (on phone)
		webView = (WebView) view.findViewById(R.id.webView);

		// Page links are routed through ExternalLinkClient with the injected ComponentFactory.
		webView.setWebViewClient(new ExternalLinkClient(getActivity(), componentFactory));
		// Relative references in the loaded HTML resolve against the app's assets folder.
		final String baseUrl = "file:///android_asset/leafTemplate.html";
		String page = "";
		switch (type) {
			case CHANGES:
				// Every render call here passes true, where InfoDialog passes false for the same
				// pages.
				page = pageRenderer.renderChanges(searcher, true);
				break;
			case ABOUT:
				page = pageRenderer.renderAbout(indexApplication, true);
				break;
			case USING:
				page = pageRenderer.renderUsing(true);
				break;
			case ABBREV:
				page = pageRenderer.renderAbbrev(true);
				break;
			// There are no other constants, so this branch is not reached; if it were, page would
			// stay empty and an empty document would load.
			default:
				break;
		}
		// The last argument is the history URL, left empty.
		webView.loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", "");

		return view;
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// Releases the WebView's resources when the fragment ends; the null check covers a
			// view that was never created.
			webView.destroy();
			webView = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// WebView pause and resume calls need API level 11, so they run only on Honeycomb and
		// later.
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
}
