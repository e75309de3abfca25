package com.bratavio.rules;

public class IndexLookup {
	final static short indexTables[][][] = { RuleIndexPrimary.indexes, RuleIndexSecondary.indexes };

	/**
	 * Table i/1000, row i%1000; 7 gives row 7 of the first table. Returns the stored array itself,
	 * so writes to it change later lookups.
	 */
	public static short[] getIndexRow(int i) {
		return indexTables[i/1000][i%1000]; // there are 1000 entries per index table
	}
}
