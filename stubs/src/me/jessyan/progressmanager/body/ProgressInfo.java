/*
 * Stand-in for ProgressManager (me.jessyan.progressmanager, not served by any registry here):
 * how far one transfer has got.
 */
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long id, long currentBytes, long contentLength, boolean finish) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    /** The transfer this belongs to. */
    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    /** -1 when the length is unknown. */
    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return finish;
    }

    /** Whole percent done, 0 when the length is unknown. */
    public int getPercent() {
        if (currentBytes <= 0 || contentLength <= 0) {
            return 0;
        }
        return (int) (100 * currentBytes / contentLength);
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength=" + contentLength
                + ", finish=" + finish + '}';
    }
}
