/*
 * Produces HTML strings for the app's info pages by loading template files from the APK assets and
 * replacing %NAME% markers. A result leaf becomes a nested list of its hierarchy titles plus a
 * flat list of its rule texts. The changes page repeats a per-change template once for each rule
 * change from the searcher. The about, abbreviation and usage pages choose a phone or tablet
 * asset. Every render reads its assets again through loadAsset on each call.
 */
package com.bratavio.android.index2015;

import android.content.Context;

import com.bratavio.android.index2015.search.ResultNode;
import com.bratavio.android.index2015.search.Searcher;
import com.bratavio.rules.RuleChange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HtmlPageRenderer implements PageRenderer {
  private final Context context;

  public HtmlPageRenderer(Context context) {
    this.context = context;
  }

  /**
   * Emits up to four nested levels from the hierarchy path, one ul per level with classes level2
   * to level4; e.g. ["A","B"] gives <li>A<ul class='level2'><li>B</li></ul></li>, and a path
   * longer than four keeps only its first four entries.
   */
  private String buildNestedList(ResultNode leaf) {
    String[] n = leaf.getHierarchy();

    StringBuilder builder = new StringBuilder();

    switch(n.length) {
      case 1:
        builder.append("<li>")
          .append(n[0])
          .append("</li>");
        break;
      case 2:
        builder.append("<li>")
          .append(n[0])
            .append("<ul class='level2'><li>")
          .append(n[1])
          .append("</li></ul>")
          .append("</li>");
        break;
      case 3:
        builder.append("<li>")
          .append(n[0])
            .append("<ul class='level2'><li>")
          .append(n[1])
            .append("<ul class='level3'><li>")
          .append(n[2])
          .append("</li></ul>")
          .append("</li></ul>")
          .append("</li>");
        break;
      default:
        builder.append("<li>")
          .append(n[0])
            .append("<ul class='level2'><li>")
          .append(n[1])
            .append("<ul class='level3'><li>")
          .append(n[2])
            .append("<ul class='level4'><li>")
          .append(n[3])
          .append("</li></ul>")
          .append("</li></ul>")
          .append("</li></ul>")
          .append("</li>");
        break;
    }

    return builder.toString();
  }

  private String buildFlatList(ResultNode leaf) {
    StringBuilder builder = new StringBuilder();

    // One list item per rule text, in the order getRuleTexts returns them; texts go in as given,
    // so any markup they hold is kept.
    for(String t : leaf.getRuleTexts()) {
      builder.append("<li>")
        .append(t)
        .append("</li>");
    }

    return builder.toString();
  }

  @Override
  public String renderChanges(Searcher searcher, boolean phone) {
    StringBuilder builder = new StringBuilder();

    String template = loadAsset("changeTemplate.html");
    // Each change gets its own copy of the template with %RULE% and %CHANGE% filled in, and the
    // copies are joined in list order.
    for (RuleChange c : searcher.getRuleChanges()) {
      builder.append(
          template
          .replace("%RULE%", c.getTitle())
              .replace("%CHANGE%", c.getDescription())
      );
    }

    String html;
    if(phone) {
      html = loadAsset("changesTemplatePhone.html");
    } else {
      html = loadAsset("changesTemplateTablet.html");
    }

    // String.replace is literal, not regex, and replaces every occurrence of the marker.
    html = html.replace("%YEAR%", "2015");
    html = html.replace("%INSERT_HERE%", builder.toString());
    return html;
  }

  @Override
  public String renderLeaf(ResultNode leaf) {
    String html = loadAsset("leafTemplate.html");

    return html.replace("%INSERT_HERE1%", buildNestedList(leaf))
      .replace("%INSERT_HERE2%", buildFlatList(leaf));
  }

  @Override
  public String renderAbout(IndexApplication app, boolean phone) {
    String result = null;

    if(phone)
      result = loadAsset("aboutPhone.html");
    else
      result = loadAsset("aboutTablet.html");

    // replaceAll treats the markers as regular expressions, but they hold no special characters,
    // so each occurrence is matched literally.
    result = result.replaceAll("%YEAR%", "2015");
    result = result.replaceAll("%INDEXVERSION%", "20150219");
    // The version name is read from the installed package on each render.
    result = result.replaceAll("%VERSION%", app.getInstalledVersion());

    return result;
  }

  /**
   * Reads the whole asset into memory in 4096-byte chunks and decodes it with the platform default
   * charset; an IOException is rethrown unchecked, so a missing asset surfaces as an exception,
   * not a null.
   */
  public String loadAsset(String assetName) {
    String result;
    InputStream is;

    try {
      is = context.getAssets().open(assetName);
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int read;

      // read returns -1 at end of stream, which ends the loop.
      while((read = is.read(buf)) > 0) {
        os.write(buf, 0, read);
      }
      is.close();
      result = new String(os.toByteArray());
    } catch(IOException e) {
      throw new RuntimeException(e);
    }

    return result;
  }

  @Override
  public String renderAbbrev(boolean phone) {
    String result = null;

    if(phone)
      result = loadAsset("abbrevPhone.html");
    else
      result = loadAsset("abbrevTablet.html");

    return result;
  }

  @Override
  public String renderUsing(boolean phone) {
    String result = null;

    if(phone)
      result = loadAsset("usingPhone.html");
    else
      result = loadAsset("usingTablet.html");

    return result;
  }
}
