package com.bratavio.android.index2015.search;

/**
 * One index row as Searcher.buildResultNode builds it: the display text of each hierarchy level,
 * top level first, their lowercase forms, and the row's rule references.
 */
public class ResultNode
{
	private final String[] hierarchy;
	private final String[] lowercaseHierarchy;
	private final String[] ruleTexts;

	/**
	 * The arrays are stored and returned as given, not copied, so a change made by a caller shows
	 * in the node.
	 */
	public ResultNode(String[] hierarchy, String[] lowercaseHierarchy, String[] ruleTexts)
	{
		this.hierarchy = hierarchy;
		this.lowercaseHierarchy = lowercaseHierarchy;
		this.ruleTexts = ruleTexts;
	}

	public String[] getHierarchy()
	{
		return hierarchy;
	}

	public String[] getRuleTexts()
	{
		return ruleTexts;
	}
}
