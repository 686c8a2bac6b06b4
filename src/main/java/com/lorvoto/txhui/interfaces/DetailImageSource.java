package com.lorvoto.txhui.interfaces;

import java.io.Serializable;

/**
 * An image shown full size in the gallery.
 */
public interface DetailImageSource extends Serializable {

    String getDetailImageUrl();
}
