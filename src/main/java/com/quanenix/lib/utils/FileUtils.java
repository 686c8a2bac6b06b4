package com.quanenix.lib.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * The last segment of a path, the name an upload reply gives back as its original file name:
	 * "/sdcard/a/b.jpg" gives "b.jpg". A null path gives null.
	 */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Deletes a file, or a folder with everything in it. True when nothing of it is left.
	 */
	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
