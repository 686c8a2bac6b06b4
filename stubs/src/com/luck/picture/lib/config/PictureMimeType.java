/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here):
 * the gallery kinds passed to openGallery, and the media type of a MIME type string.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** Gallery kinds: 0 all, 1 images, 2 videos, 3 audio (openGallery(2) picks videos). */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The TYPE_* of a MIME type such as "image/jpeg" or "video/mp4"; images when unknown. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
