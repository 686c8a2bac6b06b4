package com.lorvoto.txhui.storage;

import java.util.List;

/**
 * Gets what a local cache loaded: an object (onDataLoaded) or a list (onListLoaded); null when
 * nothing was kept.
 */
public interface DataListener {
    void onDataLoaded(Object data);

    void onListLoaded(List list);
}
