/*
 * Search-as-you-type dialog: each query change cancels any running search, starts a new background
 * search through IndexApplication and shows a spinner until a result arrives. SearchReceiver is
 * registered between onStart and onStop and passes results from local broadcasts to accept. accept
 * keeps a result only if its query still matches the field, then shows its match count. The last
 * accepted result survives recreation through saved state, or otherwise comes from the dialog
 * arguments. Confirming hands it to the hosting ResultCallback activity.
 */
package com.bratavio.android.index2015.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.bratavio.android.index2015.DialogColorizer;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.bus.DialogColorizerListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.FragmentListener;
import com.bratavio.android.index2015.bus.IndexApplicationListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SearchDialog extends SherlockDialogFragment implements IndexApplicationListener, DialogColorizerListener, FragmentListener {
	/**
	 * Package-private so FocusRunnable can focus it and open the keyboard.
	 */
	EditText queryField;

	/**
	 * Groups thousands with the default locale's separator; for example, 12345 shows as "12,345
	 * matches" in US English.
	 */
	private final NumberFormat numberFormat = new DecimalFormat("#,##0");

	private LocalBroadcastManager broadcastManager;
	private DialogColorizer dialogColorizer;
	private IndexApplication indexApplication;
	private Button searchButton;
	private TextView matchText;
	private SearchResult results;
	private ProgressBar progressBar;
	private SearchReceiver receiver;

	public SearchDialog() {
		EventBus.post(this);
	}

	private void showMatchCount(int matches) {
		String text = numberFormat.format(matches) + " matches";
		matchText.setText(text);
		matchText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		// Zero matches leaves the Next button disabled, so an empty result cannot be confirmed.
		searchButton.setEnabled(matches > 0);
	}

	private void runSearch() {
		// Disable "Next" button until search complete
		searchButton.setEnabled(false);

		// Ignore empty queries
		String query = getQueryText();
		// The query is trimmed, so text made only of whitespace also counts as empty.
		if (query.length() > 0) {
			// Search on background thread
			indexApplication.search(query);

			// Replace match count with busy indicator
			matchText.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hideMatchCount();
		}
	}

	private void hideMatchCount() {
		// Remove old text match count (don't leave it visible during new search)
		matchText.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		searchButton.setEnabled(false);
	}

	public String getQueryText() {
		// Because of the trim, "  foo " and "foo" are the same query, both for starting a search
		// and for matching a returned result.
		return queryField.getText().toString().trim();
	}

	/**
	 * Must be set before onStart, which registers the receiver with this manager.
	 */
	public void accept(LocalBroadcastManager broadcaster) {
		this.broadcastManager = broadcaster;
	}

	public void accept(SearchResult results) {
		// Ignore results for a query that is no longer in the text field
		if (getQueryText().equals(results.getQuery())) {
			// Only a matching result replaces the stored one, so a late result from an older query
			// never reaches confirmSearch.
			this.results = results;
			showMatchCount(results.getMatches().length);
		}
	}

	@Override
	public void accept(DialogColorizer dialogColorizer) {
		this.dialogColorizer = dialogColorizer;
	}

	@Override
	public void accept(IndexApplication indexApplication) {
		this.indexApplication = indexApplication;
	}

	public void dismissKeyboard() {
		// Hide keyboard when stopping / completing search
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
		// Besides hiding the keyboard this dismisses the dialog, so both cancel and confirm close
		// it.
		dismiss();
	}

	public void confirmSearch() {
		((ResultCallback) getActivity()).onResultChosen(results);
		dismissKeyboard();
	}

	public void cancelSearch() {
		dismissKeyboard();
	}

	public void onQueryChanged() {
		// Cancelling first keeps an older search from running alongside the new one.
		indexApplication.cancelSearch();
		runSearch();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved result takes priority over the one in the arguments, since onCreateView falls
		// back to the arguments only while results is still null.
		if (savedInstanceState != null) {
			// Restore previous search results
			results = (SearchResult) savedInstanceState.getSerializable("searchResults");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);

		searchButton = (Button) view.findViewById(R.id.buttonOK);
		searchButton.setOnClickListener(new SearchClickListener(this));

		view.findViewById(R.id.buttonCancel).setOnClickListener(new CancelClickListener(this));

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		matchText = (TextView) view.findViewById(R.id.matchTextView);
		queryField = (EditText) view.findViewById(R.id.textField);

		if (results == null) {
			// Fall back to the results passed in the dialog arguments
			results = (SearchResult) getArguments().getSerializable("searchResults");
		}
		if (results != null) {
			// Restore query text and cursor position
			queryField.setText(results.getQuery());
			// The caret goes to index query length, for example 4 for "rule", which places it
			// after the last character.
			queryField.setSelection(results.getQuery().length());

			// Show old match count
			showMatchCount(results.getMatches().length);
		} else {
			// Stay disabled until first non-empty search completes
			searchButton.setEnabled(false);
		}

		// The watcher is added after setText, so restoring the old query does not start a new
		// search.
		queryField.addTextChangedListener(new QueryTextWatcher(this));

		final Dialog dialog = getDialog();
		dialog.setTitle(R.string.search_title);

		// Style dialog components
		dialogColorizer.applyColors(dialog, R.color.theme_navy, R.color.theme_navy);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Give text field focus, and open keyboard, after running state restoration tasks
		queryField.post(new FocusRunnable(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save search results
		if (results != null) {
			// The result is Serializable and fits in the Bundle as it is; when there is no result,
			// nothing is saved.
			outState.putSerializable("searchResults", results);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Listen for finished searches while the dialog is started
		receiver = new SearchReceiver(this);
		// Registered here and removed in onStop, so results broadcast while the dialog is stopped
		// are not delivered.
		broadcastManager.registerReceiver(receiver, new IntentFilter(IndexApplication.ACTION_SEARCH_DONE));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unregisters the receiver instance created in the matching onStart; each start creates a
		// new one.
		broadcastManager.unregisterReceiver(receiver);
	}
}
