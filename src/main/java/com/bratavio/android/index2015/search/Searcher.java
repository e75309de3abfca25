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
	 * Keys give the parallel hierarchy and lowercaseHierarchy arrays, which share one index; the
	 * secondary row gives the rule texts.
	 */
	public ResultNode buildResultNode(int indexRow)
	{
		short[] keys = ShortLookup.getPrimary(indexRow);
		String[] hierarchy = new String[keys.length];
		String[] lowercaseHierarchy = new String[keys.length];
		for (int j = 0; j < keys.length; j++)
		{
			hierarchy[j] = CodeLookup.getCode(keys[j]);
			lowercaseHierarchy[j] = TextLookup.getText(keys[j]);
		}
		
		short[] ruleCodes = ShortLookup.getSecondary(indexRow);
		String[] ruleTexts = new String[ruleCodes.length];
		for (int j = 0; j < ruleCodes.length; j++)
			ruleTexts[j] = StringLookup.getString(ruleCodes[j]);
		
		return new ResultNode(hierarchy, lowercaseHierarchy, ruleTexts);
	}
	
	/**
	 * Matching is a case-sensitive substring test of the lowercased query against each text entry,
	 * so text entries must already be lowercase to match.
	 */
	public SearchResult search(String query, Cancellable cancellable)
	{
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
			
			String text = TextLookup.getText(i);
			if (text.contains(lowerQuery))
			{
				short[] matchingRows = IndexLookup.getIndexRow(i);
				for (short row: matchingRows)
					rows.add((int) row);
			}
		}
		int[] matches = new int[rows.size()];
		int i = 0;
		for (int row: rows) {
			matches[i++] = row;
		}
		// Sorted ascending so result order is stable, since HashSet iteration order is not.
		Arrays.sort(matches);
		return new SearchResult(query, matches);
	}

	public RuleChange[] getRuleChanges()
	{
		return RuleChanges.changes;
	}

	/**
	 * The count is the length of the index row's secondary row.
	 */
	public int getRuleTextCount(int indexRow)
	{
		return ShortLookup.getSecondary(indexRow).length;
	}
}
