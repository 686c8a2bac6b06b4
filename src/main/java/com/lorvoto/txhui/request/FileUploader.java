package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.biz.BaseBiz;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads files (module file): a multipart form with one "file" part a file, under its own name.
 * The answer's data is the UploadList of each file's result (server path, original name, state).
 */
public class FileUploader extends BaseBiz {
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public void upload(String... paths) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            form.addFormDataPart("file", file.getName(), RequestBody.create(FILE, file));
        }
        send(HOST + "/mobile/file/upload.html", form.build(), UploadList.class);
    }
}
