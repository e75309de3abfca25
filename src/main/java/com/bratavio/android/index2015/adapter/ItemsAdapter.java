/*
 * List adapter over the rule indices of a search result. Each row builds its rule's node through
 * the searcher and shows the node's hierarchy lines with the query highlighted. Row ids are the
 * rule indices themselves, which is why hasStableIds returns true. applySearch must have run with
 * a non-null result before the list asks for the count.
 */
package com.bratavio.android.index2015.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.ResultNode;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;

import java.util.Locale;

public class ItemsAdapter extends BaseAdapter {
	private final Searcher searcher;
	private String query;
	private int[] ruleIndices;

	public ItemsAdapter(Searcher searcher) {
		this.searcher = searcher;
	}

	public void applySearch(SearchResult matches) {
		if (matches != null) {
			// Lower-cased once here, because RuleEntryHolder matches it against lower-cased text.
			query = matches.getQuery().toLowerCase(Locale.US);
			ruleIndices = matches.getMatches();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return ruleIndices.length;
	}

	@Override
	public Object getItem(int position) {
		int ruleIndex = ruleIndices[position];
		return searcher.buildResultNode(ruleIndex);
	}

	@Override
	public long getItemId(int position) {
		return ruleIndices[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int ruleIndex = ruleIndices[position];
		final ResultNode node = searcher.buildResultNode(ruleIndex);
		View row;
		RuleEntryHolder entryHolder;
		// A recycled row keeps its holder in its tag, so the row's views are looked up only when
		// the row is first inflated.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			row = inflater.inflate(R.layout.rules_list_entry_tablet, parent, false);
			entryHolder = new RuleEntryHolder(row, parent.getContext());
			row.setTag(entryHolder);
		} else {
			row = convertView;
			entryHolder = (RuleEntryHolder) row.getTag();
		}
		entryHolder.bind(node.getHierarchy(), query);
		return row;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
