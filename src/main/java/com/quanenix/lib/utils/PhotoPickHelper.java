package com.quanenix.lib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally crops it, and gives back
 * the image as a file path. The results come to the activity's onActivityResult under the request
 * codes below, which hands them back here.
 */
public class PhotoPickHelper {

	public static final int REQUEST_CAMERA = 2449;
	public static final int REQUEST_GALLERY = 2450;
	public static final int REQUEST_CROP = 2453;

	private final Activity activity;
	/** The camera's output, or the picked image. */
	private Uri photoUri;
	/** The crop's output. */
	private Uri cropUri;

	public PhotoPickHelper(Activity activity) {
		this.activity = activity;
	}

	/** REQUEST_CAMERA opens the camera; any other code opens the gallery. */
	public void pick(int requestCode) {
		Intent intent;
		if (requestCode == REQUEST_CAMERA) {
			photoUri = newImageUri();
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/** The file path of the image a camera, gallery or crop result stands for; null when none. */
	public String getPhotoPath(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			discard(requestCode);
			return null;
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				return pathOf(photoUri);
			case REQUEST_GALLERY:
				photoUri = data == null ? null : data.getData();
				return pathOf(photoUri);
			case REQUEST_CROP:
				return pathOf(cropUri);
			default:
				return null;
		}
	}

	/** Crops the camera or gallery image to width x height; the result comes as REQUEST_CROP. */
	public void crop(int requestCode, int resultCode, Intent data, int width, int height) {
		Uri source = requestCode == REQUEST_GALLERY && data != null ? data.getData() : photoUri;
		if (resultCode != Activity.RESULT_OK || source == null) {
			if (resultCode != Activity.RESULT_OK) {
				discard(requestCode);
			}
			return;
		}
		cropUri = newImageUri();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/** Removes the media store entry made for a camera or crop that gave no result. */
	private void discard(int requestCode) {
		Uri uri = requestCode == REQUEST_CAMERA ? photoUri : requestCode == REQUEST_CROP ? cropUri : null;
		if (uri == null) {
			return;
		}
		activity.getContentResolver().delete(uri, null, null);
		if (requestCode == REQUEST_CAMERA) {
			photoUri = null;
		} else {
			cropUri = null;
		}
	}

	/** A new entry in the media store for the camera or the crop to write into. */
	private Uri newImageUri() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * The file behind a uri: its own path for a file uri, the media store's for a media uri, else a
	 * copy of its content in the cache folder.
	 */
	private String pathOf(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return copyToCache(uri);
	}

	private String copyToCache(Uri uri) {
		File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return file.getPath();
		} catch (IOException e) {
			LogUtils.e(PhotoPickHelper.class, e.getMessage());
			return null;
		}
	}
}
