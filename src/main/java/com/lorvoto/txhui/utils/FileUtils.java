package com.lorvoto.txhui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Folders the app saves into, file facts sent before an upload (size, MD5, type), and saving or
 * downloading pictures and files so they show in the gallery.
 */
public final class FileUtils {

    /** Reports a download: onStart with the target path, then onSuccess with it, or onFailure. */
    public interface DownloadCallback {
        void onStart(String path);

        void onSuccess(String path);

        void onFailure();
    }

    private static final String APP_DIR = "txhui";
    private static OkHttpClient client;

    private FileUtils() {
    }

    /** The app's own folder on external storage. */
    public static String getDir() {
        return ensure(new File(Environment.getExternalStorageDirectory(), APP_DIR));
    }

    /** Where saved pictures go. */
    public static String getImageDir() {
        return ensure(new File(getDir(), "image"));
    }

    /** Where downloaded files (videos) go. */
    public static String getDownloadDir() {
        return ensure(new File(getDir(), "download"));
    }

    /** The camera album, where model cards are saved. */
    public static String getAlbumDir() {
        return ensure(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
    }

    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Size in KB, as the upload request takes it. */
    public static float fileSize(File file) {
        return file.length() / 1024f;
    }

    public static float getFileLength(File file) {
        return fileSize(file);
    }

    /** Lower-case hex MD5 of the file's bytes; empty when it can't be read. */
    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getFileMd5(File file) {
        return fileMd5(file);
    }

    /** The file's extension, lower case, e.g. "jpg"; used as the image media subtype. */
    public static String getFileType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** Writes the bitmap as a JPEG at path and lets the gallery find it. */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        ensureParent(file);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        scan(context, path);
    }

    /** Downloads url to target on the calling thread; a failure leaves no file. */
    public static void saveFromUrl(Context context, String url, String target) {
        if (url == null) {
            return;
        }
        if (fetch(url, new File(target))) {
            scan(context, target);
        }
    }

    /** Downloads url to path in the background and reports on the main thread. */
    public static void downloadFile(final Context context, final String url, final String path, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetch(url, new File(path));
                if (ok) {
                    scan(context, path);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(path);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    public static void downloadImage(Context context, String url, String path, DownloadCallback callback) {
        downloadFile(context, url, path, callback);
    }

    /** Opens the file in an app that shows its type, through the media store's own uri. */
    public static void openFile(final Context context, final File file) {
        String extension = getFileType(file);
        final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{mime}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, android.net.Uri uri) {
                        if (uri == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, mime);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.getApplicationContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static boolean fetch(String url, File target) {
        ensureParent(target);
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            target.delete();
            return false;
        }
    }

    private static void ensureParent(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    private static void scan(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
