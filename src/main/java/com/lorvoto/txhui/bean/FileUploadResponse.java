/*
 * Result of one file upload; SUCC holds the state value that marks success.
 */
package com.lorvoto.txhui.bean;

public class FileUploadResponse {

    public static final String SUCC = "success";

    public String httppath;
    public String oldfilename;
    public String msg;
    public long size;
    public String state;
}
