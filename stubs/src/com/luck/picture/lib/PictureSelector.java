/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here).
 * openGallery(..).forResult(code) asks the system for content of the chosen kind (a picker
 * Intent started for result); obtainMultipleResult reads the picked media back from the result
 * Intent: the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION (what putIntentResult
 * writes), else the Uri(s) the system picker returned. It neither crops nor compresses.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a selection of the given kind (PictureMimeType.ofImage(), or 2 for videos). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Shows the media at position full screen, through the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Activity activity = getActivity();
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        String type = media.getPictureType() != null ? media.getPictureType() : "image/*";
        // PictureSelector opens its own full-screen preview activity; this stub hands the file to
        // whatever app views that type, and shows nothing when none is installed.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no viewer on this device: nothing to show
        }
    }

    /** The Intent the picker returns for the given selection. */
    public static Intent putIntentResult(List<LocalMedia> selectList) {
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(selectList));
    }

    /** The media picked, read from the picker's result Intent; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<LocalMedia> selected = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (selected != null) {
            result.addAll(selected);
            return result;
        }
        String type = data.getType();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(fromUri(uri, type));
                }
            }
        } else if (data.getData() != null) {
            result.add(fromUri(data.getData(), type));
        }
        return result;
    }

    private static LocalMedia fromUri(Uri uri, String type) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        // Media read from a picker Uri get duration 0 and, unless the scheme is file, a Uri string
        // as path, where PictureSelector gives a file path and the real video length.
        return new LocalMedia(path, 0, PictureMimeType.pictureToVideo(type), type);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /** The options of one selection, ended by forResult. */
    public static final class PictureSelectionModel {
        private final PictureSelector selector;
        private final int mimeType;
        /**
         * Of these options, forResult reads only maxSelectNum, selectionMode and selectionMedia,
         * besides mimeType; the rest are stored and dropped, whereas PictureSelector's own picker
         * applies them (minimum count, GIFs, camera entry, previews, video length, crop,
         * compression).
         */
        private int maxSelectNum = 9;
        private int minSelectNum = 0;
        private int selectionMode = PictureConfig.MULTIPLE;
        private final ArrayList<LocalMedia> selectionMedia = new ArrayList<>();
        private boolean isGif;
        private boolean isCamera = true;
        private boolean previewImage = true;
        private boolean previewVideo = true;
        private int videoMinSecond;
        private int videoMaxSecond;
        private boolean compress;
        private int cropCompressQuality = 90;
        private int minimumCompressSize = 100;
        private boolean enableCrop;
        private int aspectRatioX;
        private int aspectRatioY;

        PictureSelectionModel(PictureSelector selector, int mimeType) {
            this.selector = selector;
            this.mimeType = mimeType;
        }

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public PictureSelectionModel minSelectNum(int minSelectNum) {
            this.minSelectNum = minSelectNum;
            return this;
        }

        public PictureSelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        /** Media already chosen; the picker starts with them selected. */
        public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
            this.selectionMedia.clear();
            if (selectionMedia != null) {
                this.selectionMedia.addAll(selectionMedia);
            }
            return this;
        }

        public PictureSelectionModel isGif(boolean isGif) {
            this.isGif = isGif;
            return this;
        }

        public PictureSelectionModel isCamera(boolean isCamera) {
            this.isCamera = isCamera;
            return this;
        }

        public PictureSelectionModel previewImage(boolean previewImage) {
            this.previewImage = previewImage;
            return this;
        }

        public PictureSelectionModel previewVideo(boolean previewVideo) {
            this.previewVideo = previewVideo;
            return this;
        }

        public PictureSelectionModel videoMinSecond(int videoMinSecond) {
            this.videoMinSecond = videoMinSecond;
            return this;
        }

        public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
            this.videoMaxSecond = videoMaxSecond;
            return this;
        }

        public PictureSelectionModel compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
            this.cropCompressQuality = cropCompressQuality;
            return this;
        }

        public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
            this.minimumCompressSize = minimumCompressSize;
            return this;
        }

        public PictureSelectionModel enableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /**
         * Starts the system picker for the chosen kind; its result comes back to the activity's
         * onActivityResult with this request code.
         */
        public void forResult(int requestCode) {
            Activity activity = selector.getActivity();
            if (activity == null) {
                return;
            }
            String type;
            switch (mimeType) {
                case PictureConfig.TYPE_IMAGE:
                    type = "image/*";
                    break;
                case PictureConfig.TYPE_VIDEO:
                    type = "video/*";
                    break;
                case PictureConfig.TYPE_AUDIO:
                    type = "audio/*";
                    break;
                default:
                    type = "*/*";
                    break;
            }
            // maxSelectNum only switches multiple choice on or off, for example 9 with MULTIPLE
            // allows several; the system picker puts no cap on the count, while PictureSelector
            // stops selection at the maximum.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(type)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                            selectionMode != PictureConfig.SINGLE && maxSelectNum > 1);
            if (!selectionMedia.isEmpty()) {
                intent.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selectionMedia);
            }
            // PictureSelector starts its own gallery activity here; this stub leaves picking to
            // whichever app answers ACTION_GET_CONTENT.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
