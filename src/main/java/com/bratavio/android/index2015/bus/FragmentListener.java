package com.bratavio.android.index2015.bus;

import android.support.v4.content.LocalBroadcastManager;

/**
 * EventBus.dispatch calls accept with the bus's stored broadcast manager, which may be null.
 */
public interface FragmentListener {
    public void accept(LocalBroadcastManager value);
}
