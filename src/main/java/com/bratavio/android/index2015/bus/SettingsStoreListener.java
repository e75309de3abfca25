/*
 * Callback that EventBus.dispatch invokes with the bus's stored settings store, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.SettingsStore;

public interface SettingsStoreListener {
    public void accept(SettingsStore value);
}
