package com.bratavio.rules;

/**
 * Lookup table for short codes.
 *
 */
public class ShortLookup {
	static final short[][][] tables = { IndexTable.rows, CodeTable.table, LookupTable.entries };

	/**
	 * A code packs a table index and a row as table * 1000 + row, so 1002 maps to table 1, row 2.
	 * Each row holds a primary and secondary pair, so element 4 is primary.
	 */
	public static short[] getPrimary (int n) {
		int table = n / 1000;
		int row = n % 1000;
		return tables[table][row * 2];
	}

	/**
	 * The secondary entry follows the primary, so for code 1002 it is element 5.
	 */
	public static short[] getSecondary (int n) {
		int table = n / 1000;
		int row = n % 1000;
		return tables[table][row * 2 + 1];
	}
}
