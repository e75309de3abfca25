/*
 * Callback that EventBus.dispatch invokes with the bus's stored page renderer, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.PageRenderer;

public interface PageRendererListener {
    public void accept(PageRenderer value);
}
