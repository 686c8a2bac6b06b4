package com.quanenix.lib.http.model;

/**
 * A request as its listener sees it: the code the caller gave it, so one listener can tell the
 * answers of several requests apart.
 */
public class Request {
    public int requestCode;

    public Request(int requestCode) {
        this.requestCode = requestCode;
    }
}
