/*
 * Row view holder for up to four hierarchy lines. It binds strings to those lines and colours each
 * occurrence of the query.
 */
package com.bratavio.android.index2015.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bratavio.android.index2015.R;

import java.util.Locale;

public class RuleEntryHolder {
	private final int highlightColor;
	private final TextView[] lines;

	public RuleEntryHolder(View row, Context context) {
		// There are always four lines; bind hides any line with no string and ignores strings
		// beyond the fourth.
		lines = new TextView[4];
		lines[0] = (TextView) row.findViewById(R.id.line1);
		lines[1] = (TextView) row.findViewById(R.id.line2);
		lines[2] = (TextView) row.findViewById(R.id.line3);
		lines[3] = (TextView) row.findViewById(R.id.line4);

		highlightColor = context.getResources().getColor(R.color.text_highlight);
	}
	
	public Spannable highlight(String text, String query) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// The query must already be lower case, as both adapters pass it; an empty query adds no
		// spans.
		int qLen = query.length();

		if (qLen > 0) {
			String lowerCase = text.toLowerCase(Locale.ENGLISH);
			// Each search restarts from i + 1, so overlapping matches are all coloured. For
			// example, "aa" in "aaa" colours spans starting at 0 and at 1.
			for (int i = lowerCase.indexOf(query); i >= 0; i = lowerCase.indexOf(query, i + 1)) {
				ssb.setSpan(new ForegroundColorSpan(highlightColor), i, i + qLen, 0);
			}
		}
		return ssb;
	}

	public void bind(String[] strings, String query) {
		for (int i = 0; i < lines.length; i++) {
			if (i < strings.length) {
				lines[i].setText(highlight(strings[i], query));
				lines[i].setVisibility(View.VISIBLE);
			} else {
				lines[i].setText(null);
				lines[i].setVisibility(View.GONE);
			}
		}
	}
}
