/*
 * Callback that EventBus.dispatch invokes with the bus's stored searcher, possibly null.
 */
package com.bratavio.android.index2015.bus;

import com.bratavio.android.index2015.search.Searcher;

public interface SearcherListener {
    public void accept(Searcher value);
}
