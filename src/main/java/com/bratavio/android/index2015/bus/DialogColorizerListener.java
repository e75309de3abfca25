/*
 * Callback that EventBus.dispatch invokes with the bus's stored dialog colorizer, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.DialogColorizer;

public interface DialogColorizerListener {
    public void accept(DialogColorizer value);
}
