package com.yy.mobile.asynccontent;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the home page's IAsyncContentCore implementation: a welkin audio is downloaded once into the app's
 * cache (file named by the uid and the URL's file name, app server hosts redirected as RequestManager does) and its
 * path is handed on on the main thread.
 */
public class AsyncContentCore implements IAsyncContentCore {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public Observable<String> findWelkinAudioPathByUid(String uid, String audioUrl) {
        return Observable.fromCallable(() -> {
            List<String> segments = HttpUrl.get(audioUrl).pathSegments();
            File file = new File(new File(BasicConfig.getInstance().getAppContext().getCacheDir(), "welkin"),
                    uid + "_" + segments.get(segments.size() - 1));
            if (!file.exists()) {
                Request request = new Request.Builder().url(RequestManager.redirect(audioUrl)).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " " + audioUrl);
                    }
                    file.getParentFile().mkdirs();
                    java.nio.file.Files.write(file.toPath(), response.body().bytes());
                }
            }
            return file.getAbsolutePath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
