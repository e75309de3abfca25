/*
 * Intercepts link loads in a WebView. Any URL that starts with http, ignoring case, is opened by
 * an outside viewer through the factory's view intent, and the top fragment back stack entry is
 * popped. Any other URL falls through to the default WebViewClient handling.
 */
package com.bratavio.android.index2015;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class ExternalLinkClient extends WebViewClient {
  private final FragmentActivity activity;
  private final ComponentFactory factory;

  public ExternalLinkClient(FragmentActivity activity, ComponentFactory factory) {
    this.activity = activity;
    this.factory = factory;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    AppLog.log(this, "URL: " + url);

    boolean result = true;

    // The check only looks at the first four letters, so https links match too.
    if(url.toLowerCase(Locale.US).startsWith("http")) {
      Intent i = factory.createViewIntent(activity, url);
      activity.startActivity(i);
      activity.getSupportFragmentManager().popBackStack();
    } else {
      result = super.shouldOverrideUrlLoading(view, url);
    }

    return result;
  }
}
