// Stand-in for the coreprogress library: wraps an okhttp RequestBody so that writing it reports
// the bytes written to a ProgressUIListener on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {
    public static RequestBody withProgress(RequestBody body, ProgressUIListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                long start = SystemClock.elapsedRealtime();
                long[] written = {0};
                main.post(() -> listener.onUIProgressStart(total));
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written[0] += byteCount;
                        long done = written[0];
                        long ms = Math.max(1, SystemClock.elapsedRealtime() - start);
                        float percent = total > 0 ? (float) done / total : 0f;
                        main.post(() -> listener.onUIProgressChanged(done, total, percent, done * 1000f / ms));
                    }
                });
                body.writeTo(counting);
                counting.flush();
                main.post(listener::onUIProgressFinish);
            }
        };
    }
}
