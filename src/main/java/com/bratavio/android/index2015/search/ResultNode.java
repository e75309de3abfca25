package com.bratavio.android.index2015.search;

/**
 * One index row as Searcher.buildIndex builds it: the display text of each hierarchy level, top
 * level first, their lowercase forms, and the row's rule references.
 */
public class ResultNode
{
	private final String[] subjects;
	private final String[] names;
	private final String[] supporters;

	public ResultNode(String[] subjects, String[] names, String[] supporters)
	{
		this.subjects = subjects;
		this.names = names;
		this.supporters = supporters;
	}

	public String[] getHierarchy()
	{
		return subjects;
	}

	public String[] getEntryLines()
	{
		return subjects;
	}

	public String[] getEntries()
	{
		return supporters;
	}

	public String[] getRuleTexts()
	{
		return supporters;
	}
}
