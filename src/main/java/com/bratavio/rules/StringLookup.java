/*
 * Maps a code to a string: thousands pick the table, the remainder the row.
 */
package com.bratavio.rules;

/**
 * Lookup table for string codes.
 *
 */
public class StringLookup {
	static final String[][] tables = { RuleCodes.codes };

	public static String getString (int n) {
		int table = n / 1000;
		int row = n % 1000;
		return tables[table][row];
	}
}
