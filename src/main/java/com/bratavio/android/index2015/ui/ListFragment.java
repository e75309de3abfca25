/*
 * Lists a SearchResult's rows through an ItemsAdapter and reports clicks to an optional
 * ItemSelectListener. The constructor posts the fragment to EventBus for the Searcher. onCreate
 * reads "searchResults" from the arguments and onCreateView finds the ListView. onActivityCreated
 * runs after both, then attaches the adapter and the click listener.
 */
package com.bratavio.android.index2015.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.adapter.ItemsAdapter;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.android.index2015.bus.SearcherListener;
import com.bratavio.android.index2015.bus.EventBus;

public class ListFragment extends SherlockFragment implements SearcherListener {
	private SearchResult results;
	private Searcher searcher;
	private ListView listView;
	private ItemSelectListener itemListener;

	public ListFragment() {
		EventBus.post(this);
	}

	/**
	 * With no listener set, clicks are dropped; the argument is the row id supplied by
	 * ItemClickListener.
	 */
	public void onItemSelected(int position) {
		if (itemListener != null) {
			itemListener.onItemSelected(position);
		}
	}

	@Override
	public void accept(Searcher searcher) {
		this.searcher = searcher;
	}

	/**
	 * Can be set at any time; only the listener present when a row is clicked is called.
	 */
	public void setItemListener(ItemSelectListener listener) {
		itemListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final ItemsAdapter adapter = new ItemsAdapter(searcher);
		adapter.applySearch(results);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		results = (SearchResult) getArguments().get("searchResults");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_list_tablet, container, false);
		listView = (ListView) view.findViewById(R.id.listView);
		return view;
	}
}
