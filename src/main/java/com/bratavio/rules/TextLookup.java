package com.bratavio.rules;

public class TextLookup {
	final static String textTables[][] = { BaseballRules.rules, RulePhrases.phrases };

	/**
	 * Row i%1000 of table i/1000; 1005 gives row 5 of the second table. Indexes outside 0 to 1999
	 * throw.
	 */
	public static String getText(int i) {
		return textTables[i/1000][i%1000]; // there are 1000 entries per text table
	}
}
