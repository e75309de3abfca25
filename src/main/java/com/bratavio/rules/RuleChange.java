/*
 * Immutable pair of a rule title and a plain-text description of that rule's change.
 */
package com.bratavio.rules;

public class RuleChange {
	private final String title;
	private final String description;

	public RuleChange (String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String getTitle () {
		return title;
	}

	public String getDescription () {
		return description;
	}
}
