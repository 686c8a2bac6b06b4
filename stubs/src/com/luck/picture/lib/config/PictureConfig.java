/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here):
 * the request code, selection modes, media types and the result extra the stand-in uses.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the callers pass to forResult and check in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** Extra of the result Intent holding the picked media (an ArrayList of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
