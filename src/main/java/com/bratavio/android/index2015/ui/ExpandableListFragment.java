/*
 * Shows a SearchResult, passed in the "searchResults" argument, in an expandable list. The
 * constructor posts the fragment to EventBus so the Searcher and ComponentFactory arrive through
 * the accept methods. onCreate reads the result and onCreateView finds the list view.
 * onActivityCreated runs after both, builds a SearchResultsAdapter from the Searcher and attaches
 * it.
 */
package com.bratavio.android.index2015.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.adapter.SearchResultsAdapter;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.android.index2015.bus.SearcherListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;

public class ExpandableListFragment extends SherlockFragment implements SearcherListener, ComponentFactoryListener {
	private SearchResult results;
	private Searcher searcher;
	private ExpandableListView listView;
	private ComponentFactory componentFactory;

	public ExpandableListFragment() {
		EventBus.post(this);
	}

	@Override
	public void accept(Searcher searcher) {
		this.searcher = searcher;
	}

	@Override
	public void accept(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Relies on the Searcher having been injected before this point and on onCreateView having
		// already set listView.
		final SearchResultsAdapter adapter = new SearchResultsAdapter(searcher);
		adapter.applySearch(results);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		results = (SearchResult) getArguments().get("searchResults");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_list_phone, container, false);
		listView = (ExpandableListView) view.findViewById(R.id.listView);

		return view;
	}
}
