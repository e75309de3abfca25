/*
 * Callback that EventBus.dispatch invokes with the bus's stored application, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.IndexApplication;

public interface IndexApplicationListener {
    public void accept(IndexApplication value);
}
