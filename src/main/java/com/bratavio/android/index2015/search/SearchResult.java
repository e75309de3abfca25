/*
 * Serializable pair of a query and its matching index rows, so it can travel in Bundles and Intent
 * extras between the search, dialog and list screens.
 */
package com.bratavio.android.index2015.search;

import java.io.Serializable;

public class SearchResult implements Serializable
{
	private final String query;
	private final int[] matches;
	
	public SearchResult(String query, int[] matches)
	{
		this.query = query;
		this.matches = matches;
	}
	
	public String getQuery()
	{
		return query;
	}
	
	public int[] getMatches()
	{
		return matches;
	}
}
