/*
 * Implemented by the activity hosting SearchDialog, which casts its activity to this type to hand
 * over the confirmed result.
 */
package com.bratavio.android.index2015.ui;

import com.bratavio.android.index2015.search.SearchResult;

public interface ResultCallback
{
	public void onResultChosen(SearchResult result);
}
