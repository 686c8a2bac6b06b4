package com.lorvoto.txhui.activity;

/**
 * Reads the photo picked in the gallery (when no crop follows) before ChoosePhotoActivity hands
 * its path back, as for a camera photo.
 */
class GalleryImageLoadListener extends CameraImageLoadListener {
    GalleryImageLoadListener(ChoosePhotoActivity activity) {
        super(activity);
    }
}
