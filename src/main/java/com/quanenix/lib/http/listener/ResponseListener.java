package com.quanenix.lib.http.listener;

import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

/**
 * Gets the answer of a request, on the main thread.
 */
public interface ResponseListener {
    void onResponse(Request request, Response response);
}
