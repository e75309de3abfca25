/*
 * Runs one Searcher query on an AsyncTask background thread and hands the result to a subclass on
 * the UI thread. doInBackground calls search, which logs around searcher.search and passes the
 * task itself as the Cancellable, so cancelling the task stops the scan. onPostExecute casts the
 * result and forwards it through deliverResult to the abstract onResult.
 */
package com.bratavio.android.index2015.search;

import android.os.AsyncTask;

import com.bratavio.android.index2015.AppLog;

public abstract class BaseSearchTask extends AsyncTask implements Cancellable
{
	private final Searcher searcher;
	private final String query;
	
	public BaseSearchTask(Searcher searcher, String query)
	{
		this.searcher = searcher;
		this.query = query;
	}

	protected SearchResult search(Void... params)
	{
		AppLog.log(this, "Starting search for '" + query + "'");
		SearchResult result = searcher.search(query, this);
		AppLog.log(this, "Finished search for '" + query + "'");
		return result;
	}

	protected abstract void onResult(SearchResult result);
	
	protected void deliverResult(SearchResult result)
	{
		onResult(result);
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return search();
	}

	@Override
	protected void onCancelled()
	{
		AppLog.log(this, "Search for '" + query + "' cancelled");
	}

	@Override
	protected void onPostExecute(Object result)
	{
		deliverResult((SearchResult) result);
	}
}
