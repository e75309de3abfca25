/*
 * Applies a title text color and a divider color to a dialog's built-in title area.
 */
package com.bratavio.android.index2015;

import android.app.Dialog;

public interface DialogColorizer {
  public void applyColors(Dialog dialog, int titleTextColor, int dividerColor);
}
