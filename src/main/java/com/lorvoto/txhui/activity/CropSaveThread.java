package com.lorvoto.txhui.activity;

/** Saves the cropped area and hands its path back, away from the click that asked for it. */
class CropSaveThread extends Thread {
    private final CropPhotoActivity activity;

    CropSaveThread(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CropPhotoActivity.saveCroppedPhoto(activity);
    }
}
