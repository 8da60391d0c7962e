package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** Stand-in for the host app's com.yy.mobile.http.FileUploadRequest: sends a file as the body, reporting progress. */
public class FileUploadRequest extends BaseRequest {
    private final ProgressListener progressListener;
    private final File file;

    public FileUploadRequest(String url, RequestParam param, ResponseListener<String> listener,
                             ResponseErrorListener errorListener, ProgressListener progressListener, File file) {
        super(url, param, listener, errorListener);
        this.progressListener = progressListener;
        this.file = file;
    }

    public String getThresholdType() {
        return "DEFAULT";
    }

    @Override
    RequestBody body() {
        String type = getHeaders().get("Content-Type");
        final MediaType mediaType = type == null ? null : MediaType.parse(type);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long sent = 0;
                try (Source source = Okio.source(file)) {
                    long n;
                    while ((n = source.read(sink.getBuffer(), 8192)) != -1) {
                        sink.flush();
                        sent += n;
                        if (progressListener != null) {
                            final ProgressInfo info = new ProgressInfo(sent, total);
                            new Handler(Looper.getMainLooper()).post(() -> progressListener.onProgress(info));
                        }
                    }
                }
            }
        };
    }
}
