package com.bratavio.android.index2015.search;

import com.bratavio.rules.CodeLookup;
import com.bratavio.rules.IndexLookup;
import com.bratavio.rules.RuleChange;
import com.bratavio.rules.RuleChanges;
import com.bratavio.rules.ShortLookup;
import com.bratavio.rules.StringLookup;
import com.bratavio.rules.TextLookup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stateless search over the static lookup tables; one instance can be shared by every screen.
 */
public class Searcher
{
	/**
	 * Keys give the parallel subjects and names arrays, which share one index; the secondary row
	 * gives the supporters.
	 */
	public ResultNode buildIndex(int indexRow)
	{
		short[] keys = ShortLookup.getPrimary(indexRow);
		String[] subjects = new String[keys.length];
		String[] names = new String[keys.length];
		for (int j = 0; j < keys.length; j++)
		{
			subjects[j] = CodeLookup.getCode(keys[j]);
			names[j] = TextLookup.getText(keys[j]);
		}
		
		short[] rules = ShortLookup.getSecondary(indexRow);
		String[] supporters = new String[rules.length];
		for (int j = 0; j < rules.length; j++)
			supporters[j] = StringLookup.getString(rules[j]);
		
		return new ResultNode(subjects, names, supporters);
	}
	
	/**
	 * Matching is a case-sensitive substring test of the lowercased query against each text entry,
	 * so text entries must already be lowercase to match.
	 */
	public SearchResult search(String query, Cancellable cancellable)
	{
		SearchResult result = null;
		String lowerQuery = query.toLowerCase(Locale.US);
		// A set so a row referenced by several matching entries is counted once.
		Set<Integer> rows = new HashSet<Integer>();
		// Scan every text entry and collect the rows that reference matching ones
		for (int i = 0; i < 1958; i++)
		{
			// Checked once per entry so cancellation takes effect within one iteration; returns
			// null rather than a partial result.
			if (cancellable.isCancelled())
				return null;
			
			String combined = TextLookup.getText(i);
			if (combined.contains(lowerQuery))
			{
				short[] current = IndexLookup.getIndexRow(i);
				for (short row: current)
					rows.add((int) row);
			}
		}
		int[] array = new int[rows.size()];
		int i = 0;
		for (int row: rows) {
			array[i++] = row;
		}
		// Sorted ascending so result order is stable, since HashSet iteration order is not.
		Arrays.sort(array);
		result = new SearchResult(query, array);
		return result;
	}

	public RuleChange[] getCategories()
	{
		return RuleChanges.changes;
	}

	/**
	 * The count is the length of the category's secondary row.
	 */
	public int getCategoryCount(int category)
	{
		short[] supporters = ShortLookup.getSecondary(category);
		return supporters.length;
	}
}
