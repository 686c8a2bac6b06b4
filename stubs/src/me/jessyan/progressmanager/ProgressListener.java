/*
 * Stand-in for ProgressManager (me.jessyan.progressmanager, not served by any registry here):
 * what hears the progress of one URL's transfers, on the main thread.
 */
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    /** The transfer with this id failed with e. */
    void onError(long id, Exception e);
}
