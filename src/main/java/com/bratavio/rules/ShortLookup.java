package com.bratavio.rules;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * For each text entry first to first + count - 1, the codes of every row whose primary keys
	 * hold that entry at any level, in ascending order; an entry that no row holds gets an empty
	 * array.
	 */
	static short[][] rowsHolding (int first, int count) {
		List<List<Short>> found = new ArrayList<List<Short>>();
		for (int i = 0; i < count; i++)
			found.add(new ArrayList<Short>());
		for (int table = 0; table < tables.length; table++) {
			for (int row = 0; row < tables[table].length / 2; row++) {
				short code = (short) (table * 1000 + row);
				for (short key : getPrimary(code)) {
					if (key >= first && key < first + count) {
						List<Short> codes = found.get(key - first);
						if (codes.isEmpty() || codes.get(codes.size() - 1) != code)
							codes.add(code);
					}
				}
			}
		}
		short[][] result = new short[count][];
		for (int i = 0; i < count; i++) {
			List<Short> codes = found.get(i);
			result[i] = new short[codes.size()];
			for (int j = 0; j < codes.size(); j++)
				result[i][j] = codes.get(j);
		}
		return result;
	}
}
