package com.lorvoto.txhui.interfaces;

import java.io.Serializable;

/**
 * An item that opens a notice (or a star's) detail page: its id and the title shown there.
 */
public interface AnnounceItem extends Serializable {

    String getId();

    String getDetailTitle();
}
