/*
 * Sends informational log lines only when the static debug flag is on, which starts false; the tag
 * is the given string, or the caller's simple class name for any other object.
 */
package com.bratavio.android.index2015;

import android.util.Log;

public class AppLog {
  private static boolean debugEnabled = false;

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  private static String tagFor(Object obj) {
    String tag;
    if(obj instanceof String)
      tag = (String)obj;
    else
      tag = obj.getClass().getSimpleName();
    return tag;
  }

  public static void log(Object tag, String content) {
    if(isDebugEnabled())
      Log.i(tagFor(tag), content);
  }
}
