package com.quanenix.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

	/**
	 * Writes the bitmap to dir/name (PNG for a ".png" name, JPEG otherwise), making the folder when
	 * needed, and returns the file's path. With addToGallery the media scanner is told of the file.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String dir, String name,
			boolean addToGallery) throws IOException {
		File folder = new File(dir);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File file = new File(folder, name);
		Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = new FileOutputStream(file);
		try {
			if (!bitmap.compress(format, 90, out)) {
				throw new IOException("cannot write " + file);
			}
		} finally {
			out.close();
		}
		if (addToGallery) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}
		return file.getPath();
	}
}
