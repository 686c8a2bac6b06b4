/*
 * Wrapper holding the list of responses for several uploaded files.
 */
package com.lorvoto.txhui.bean;

import java.util.List;

public class UploadList {
    public List<FileUploadResponse> items;
}
