package com.bratavio.rules;

public class CodeLookup {
	final static String codeTables[][] = { BaseballRuleTerms.terms, LittleLeagueRules.ruleTexts };

	/**
	 * Splits i into table i/1000 and row i%1000; e.g. 1042 reads row 42 of the second table.
	 * Negative i or i of 2000 or more throws an index exception.
	 */
	public static String getCode(int i) {
		return codeTables[i/1000][i%1000]; // there are 1000 entries per code table
	}
}
