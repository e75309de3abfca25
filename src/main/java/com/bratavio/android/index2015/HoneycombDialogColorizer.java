/*
 * Recolors a dialog's title text and title divider by looking up the platform's own view ids by
 * name in the decor view. It does nothing below Honeycomb, when the decor view is missing, or for
 * whichever of the two views isn't found.
 */
package com.bratavio.android.index2015;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

public class HoneycombDialogColorizer implements DialogColorizer {
  private final int sdkVersion;

  public HoneycombDialogColorizer(int sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  @Override
  public void applyColors(Dialog dialog, int titleTextColor, int dividerColor) {
    if(sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
      return;
    }

    View v = dialog.getWindow().getDecorView();

    if(v == null) {
      return;
    }

    Resources resources = dialog.getContext().getResources();

    View divider = v.findViewById(resources.getIdentifier("titleDivider", "id", "android"));
    if(divider != null) {
      // dividerColor and titleTextColor are color resource ids that getColor resolves, not raw
      // ARGB values.
      divider.setBackgroundColor(resources.getColor(dividerColor));
    }
    TextView title = (TextView)v.findViewById(resources.getIdentifier("title", "id", "android"));
    if(title != null) {
      title.setTextColor(resources.getColor(titleTextColor));
    }
  }
}
