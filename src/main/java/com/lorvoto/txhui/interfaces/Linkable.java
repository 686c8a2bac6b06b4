package com.lorvoto.txhui.interfaces;

import java.io.Serializable;

/**
 * An item that opens a web page: its title and address.
 */
public interface Linkable extends Serializable {

    String getTitle();

    String getUrl();
}
