package com.bratavio.rules;

/**
 * IndexLookup's table 1: for each text entry from 1000 on, the index rows that hold it.
 */
class RuleIndexSecondary {
	/**
	 * Slots are offset by 1000, so entry 1003 sits at index 3.
	 */
	static final short[][] indexes = ShortLookup.rowsHolding(1000, RulePhrases.phrases.length);
}
