/*
 * Image entry whose full path, not its thumbnailpath, is what the detail image source reports.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.DetailImageSource;

public class DetailImage implements DetailImageSource {
    public String path;
    public String thumbnailpath;

    @Override
    public String getDetailImageUrl() {
        return path;
    }
}
