/*
 * Turns search leaves, rule changes and static info topics into page markup, with a phone flag
 * choosing the layout variant.
 */
package com.bratavio.android.index2015;

import com.bratavio.android.index2015.search.ResultNode;
import com.bratavio.android.index2015.search.Searcher;

public interface PageRenderer {
  String renderLeaf(ResultNode leaf);

  String renderChanges(Searcher searcher, boolean phone);

  String renderAbbrev(boolean phone);

  String renderAbout(IndexApplication app, boolean phone);

  String renderUsing(boolean phone);
}
