package com.bratavio.rules;

/**
 * ShortLookup's table 0. Its rows are not in this source, so it is empty and codes 0 to 999 are
 * never produced.
 */
class IndexTable {
	/**
	 * An empty array rather than null, so length checks and loops over it still work.
	 */
	static final short[][] rows = {};
}
