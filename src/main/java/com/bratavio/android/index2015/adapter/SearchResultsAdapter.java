/*
 * Expandable list adapter over a search result. Each group is one matched rule, shown with its
 * highlighted hierarchy lines, and the group's children are that rule's texts. Every accessor maps
 * the group position to a rule index through the stored matches and builds the node through the
 * searcher on each call. applySearch must supply a non-null result before the list asks for
 * groups.
 */
package com.bratavio.android.index2015.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.ResultNode;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;

import java.util.Locale;

public class SearchResultsAdapter extends BaseExpandableListAdapter {
	private final Searcher searcher;
	private String query;
	private int[] ruleIndices;

	public SearchResultsAdapter(Searcher searcher) {
		this.searcher = searcher;
	}
	
	public void applySearch(SearchResult matches) {
		if (matches != null) {
			// Lower-cased once here to match the lower-cased text that RuleEntryHolder searches.
			query = matches.getQuery().toLowerCase(Locale.US);
			ruleIndices = matches.getMatches();
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		int ruleIndex = ruleIndices[groupPosition];
		final ResultNode node = searcher.buildResultNode(ruleIndex);
		return node.getRuleTexts()[childPosition];
	}

	/**
	 * For example, rule index 12 and child 3 give 12 * 256 + 3 = 3075. Ids stay distinct only
	 * while a rule has fewer than 256 texts.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Packs the group's rule index and the child position into one id
		return ruleIndices[groupPosition] * 256 + childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		int ruleIndex = ruleIndices[groupPosition];
		final ResultNode node = searcher.buildResultNode(ruleIndex);
		String text = node.getRuleTexts()[childPosition];
		View row;
		TextView rule;
		// The row's TextView is stored in its tag, so recycled rows skip the lookup.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			row = inflater.inflate(R.layout.rules_list_rule_phone, parent, false);
			rule = (TextView) row.findViewById(R.id.rule);
			row.setTag(rule);
		} else {
			row = convertView;
			rule = (TextView) row.getTag();
		}
		rule.setText(text);
		return rule;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int ruleIndex = ruleIndices[groupPosition];
		// Asks the searcher for the count directly instead of building the node.
		return searcher.getRuleTextCount(ruleIndex);
	}

	@Override
	public Object getGroup(int groupPosition) {
		int ruleIndex = ruleIndices[groupPosition];
		return searcher.buildResultNode(ruleIndex);
	}

	@Override
	public int getGroupCount() {
		return ruleIndices.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The rule index also serves as the stable group id.
		return ruleIndices[groupPosition];
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		int ruleIndex = ruleIndices[groupPosition];
		final ResultNode node = searcher.buildResultNode(ruleIndex);
		View row;
		RuleEntryHolder entryHolder;
		// Recycled group rows keep their RuleEntryHolder in their tag, in the same way as in
		// ItemsAdapter.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			row = inflater.inflate(R.layout.rules_list_entry_phone, parent, false);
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

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns false for every child, so rule texts are never selectable.
		return false;
	}
}
