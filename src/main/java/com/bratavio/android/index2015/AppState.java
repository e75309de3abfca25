/*
 * Startup states of the application object, from loading settings through restoring a search to
 * ready.
 */
package com.bratavio.android.index2015;

public enum AppState {
  INIT,
  WAIT_FOR_SETTINGS,
  WAIT_FOR_SEARCH,
  READY
}
