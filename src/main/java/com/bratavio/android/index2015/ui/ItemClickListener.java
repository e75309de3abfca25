/*
 * Turns a list row click into ListFragment.onItemSelected, passing the adapter's row id narrowed
 * to int rather than the row position.
 */
package com.bratavio.android.index2015.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
	private final ListFragment fragment;

	public ItemClickListener(ListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemSelected((int) id);
	}
}
