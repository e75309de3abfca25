/*
 * Lets a long search poll whether it should stop early; AsyncTask's own isCancelled satisfies it.
 */
package com.bratavio.android.index2015.search;

public interface Cancellable
{
	public boolean isCancelled();
}
