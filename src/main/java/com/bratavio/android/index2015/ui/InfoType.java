/*
 * Selects which info page InfoDialog and InfoFragment render; the constant name travels as the
 * "type" argument string.
 */
package com.bratavio.android.index2015.ui;

public enum InfoType {
	CHANGES, ABOUT, USING, ABBREV;
}
