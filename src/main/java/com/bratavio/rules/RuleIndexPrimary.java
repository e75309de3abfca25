package com.bratavio.rules;

/**
 * IndexLookup's table 0: for each text entry 0 to 999, the index rows that hold it.
 */
class RuleIndexPrimary {
	/**
	 * Filled the first time the class is used, with one slot per rule text.
	 */
	static final short[][] indexes = ShortLookup.rowsHolding(0, BaseballRules.rules.length);
}
