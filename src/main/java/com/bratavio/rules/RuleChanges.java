/*
 * Holds a fixed, ordered table of rule changes as RuleChange title and description pairs in one
 * public static array, built once when the class loads. Entries run from the regulations, through
 * the numbered rules in ascending order, to the AST sections. The table ends with a summary entry
 * whose own text says it is not a rule change. Titles are distinct, but several descriptions
 * repeat word for word across entries.
 */
package com.bratavio.rules;

/**
 * Declares no methods or constructor, so callers read the array directly and see entries in the
 * order written here. Code that walks the list should expect the last entry to describe added
 * rulings rather than a change. A suffix such as "- BB" or "- SB" is part of the title string
 * itself.
 */
public class RuleChanges {
	// @formatter:off
	public static final RuleChange[] changes = {
		new RuleChange("Reg I",        "Changed age limits for players to move from Tee Ball to Minors. Leagues must comply with state and local laws related to background checks."),
		new RuleChange("Reg I - BB",   "Changed Big League policies on what league presidents and player agents may do."),
		new RuleChange("Reg IV - BB",  "Changed dates that determine League Age."),
		new RuleChange("Reg VI - SB",  "Pitching limits relaxed for Majors/Minors, eliminated completely for Juniors and above."),
		new RuleChange("Reg VII - SB", "Doubleheaders allowed in Majors/Minors, three games per day in Juniors and above."),
		new RuleChange("Reg IX",       "Special games can count toward tournament eligibility."),
		new RuleChange("Reg XIV(e)",   "E-cigarettes and vapers prohibited."),
		new RuleChange("1.11(a)(3) - BB",   "Revised the rule on exposed undershirts for pitchers, added rule regarding neoprene sleeves."),
		new RuleChange("1.16",              "Batting helmets may not have a mirror-like surface."),
		new RuleChange("1.17",              "Males in Majors and below are not required to wear long-model chest protectors. (Enacted in 2014)"),
		new RuleChange("2.00 ILLEGAL PITCH - SB", "Penalty in Juniors above changed to \"a ball and a base\" instead of just \"a ball.\""),
		new RuleChange("3.03(c) - SB",      "Clarified wording on pitchers leaving the mound and then returning."),
		new RuleChange("3.17 - BB",         "Clarified wording related to electronic communication equipment."),
		new RuleChange("7.04 - SB", "Base award for an illegal pitch in Juniors and above."),
		new RuleChange("7.13 - SB", "Local leagues may use the Minor rule (pitch reaches batter) instead of the Majors rule (pitch leaves pitcher's hand) in Majors if they choose."),
		new RuleChange("8.01 - SB", "Base award for an illegal pitch in Juniors and above."),
		new RuleChange("8.05 - SB", "Base award for an illegal pitch in Juniors and above."),
		new RuleChange("AST - Big League Eligibility", "Eligibility changed from \"rostered in 60% of games\" to \"participated in 40% of games.\""),
		new RuleChange("AST - SB Pitching", "Doubleheaders permitted in Majors and below, three games a day in Juniors and above. Pitching limits relaxed in Majors and below, eliminated in Juniors and above."),
		new RuleChange("Approved Rulings", "A large number of \"Approved Rulings\" (abbreviated \"A.R.\") have been added to clarify how rules should be interpreted and enforced.  These do not actually represent rule changes, so will not be detailed here.")
	};
	// @formatter:on
}
