package com.lorvoto.txhui.interfaces;

import java.io.Serializable;

/**
 * What a share sends: title, text, link and picture.
 */
public interface ShareInfo extends Serializable {

    String geSharetTitle();

    String getShareContent();

    String getShareUrl();

    String getSharePic();
}
