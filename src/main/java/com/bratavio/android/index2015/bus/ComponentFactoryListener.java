/*
 * Callback that EventBus.dispatch invokes with the bus's stored component factory, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.ComponentFactory;

public interface ComponentFactoryListener {
    public void accept(ComponentFactory value);
}
