/*
 * Stand-in for ProgressManager (me.jessyan.progressmanager, not served by any registry here):
 * a request body that reports to listeners, on the main thread, how much of it has been
 * written (at most every refreshTime ms, and when all is written), or the write's failure.
 */
package me.jessyan.progressmanager.body;

import android.os.Handler;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps another body and forwards its type and length, counting bytes as they pass through a
 * forwarding sink. Listeners get a posted ProgressInfo once mRefreshTime ms have passed since the
 * last report, or when the count reaches the length. They get a posted onError before an
 * IOException is rethrown.
 */
public class ProgressRequestBody extends RequestBody {
    private final Handler mHandler;
    private final int mRefreshTime;
    private final RequestBody mDelegate;
    private final ProgressListener[] mListeners;

    public ProgressRequestBody(Handler handler, RequestBody delegate, List<ProgressListener> listeners, int refreshTime) {
        mHandler = handler;
        mDelegate = delegate;
        mListeners = listeners.toArray(new ProgressListener[0]);
        mRefreshTime = refreshTime;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink counting = Okio.buffer(new CountingSink(sink));
        try {
            mDelegate.writeTo(counting);
            counting.flush();
        } catch (final IOException e) {
            final long id = System.currentTimeMillis();
            for (final ProgressListener listener : mListeners) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(id, e);
                    }
                });
            }
            throw e;
        }
    }

    private final class CountingSink extends ForwardingSink {
        private final long id = System.currentTimeMillis();
        private long totalBytes;
        private long contentLength = -2;
        private long lastReportTime = System.currentTimeMillis();

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (contentLength == -2) {
                contentLength = contentLength();
            }
            totalBytes += byteCount;
            long now = System.currentTimeMillis();
            boolean finish = totalBytes == contentLength;
            if (now - lastReportTime >= mRefreshTime || finish) {
                final ProgressInfo info = new ProgressInfo(id, totalBytes, contentLength, finish);
                lastReportTime = now;
                for (final ProgressListener listener : mListeners) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                        }
                    });
                }
            }
        }
    }
}
