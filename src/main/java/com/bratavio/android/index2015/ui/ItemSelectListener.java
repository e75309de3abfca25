/*
 * Receives the index of a result chosen in ListFragment; the value is the clicked row's id.
 */
package com.bratavio.android.index2015.ui;

public interface ItemSelectListener {
	public void onItemSelected(int resultIndex);
}
