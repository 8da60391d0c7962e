package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the host app's com.yy.mobile.http.RequestManager: sends requests with OkHttp and answers on the main
 * thread. The app's servers can't be reached: when the system property {@link #BASE_URL_PROPERTY} is set (e.g.
 * "http://127.0.0.1:8080", a local MockWebServer), scheme, host and port of every request URL are replaced by it.
 */
public class RequestManager {
    public static final String BASE_URL_PROPERTY = "livebasebiz.http.base";
    private static final RequestManager INSTANCE = new RequestManager();
    private final OkHttpClient client = new OkHttpClient();

    public static RequestManager instance() {
        return INSTANCE;
    }

    public void submitStringQueryRequest(String url, RequestParam param, ResponseListener<String> listener,
                                         ResponseErrorListener errorListener) {
        submitStringQueryRequest(url, param, null, listener, errorListener, false);
    }

    public void submitStringQueryRequest(String url, RequestParam param, ResponseListener<String> listener,
                                         ResponseErrorListener errorListener, boolean shouldCache) {
        submitStringQueryRequest(url, param, null, listener, errorListener, shouldCache);
    }

    public void submitStringQueryRequest(String url, RequestParam param, Map<String, String> headers,
                                         ResponseListener<String> listener, ResponseErrorListener errorListener,
                                         boolean shouldCache) {
        Request request;
        try {
            request = build(url, param, headers, BaseRequest.GET, null);
        } catch (IllegalArgumentException e) {
            deliverError(errorListener, new RequestError(e));
            return;
        }
        enqueue(request, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(errorListener, new RequestError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(response, listener, errorListener);
            }
        });
    }

    public void submitRequest(BaseRequest rq) {
        Request request;
        try {
            request = build(rq.url, rq.param, rq.getHeaders(), rq.getMethod(), rq);
        } catch (IllegalArgumentException e) {
            deliverError(rq.errorListener, new RequestError(e));
            return;
        }
        enqueue(request, rq.getRetryPolicy(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(rq.errorListener, new RequestError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(response, rq.listener, rq.errorListener);
            }
        });
    }

    /** Kotlin's {@code RequestManager.instance()[url, param, parser]}: GET, parsed off the main thread, emitted on it. */
    public <T> Observable<T> get(String url, RequestParam param, ResponseParser<String, T> parser) {
        return Observable.create(emitter -> {
            Request request = build(url, param, null, BaseRequest.GET, null);
            enqueue(request, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onMain(() -> emitter.onError(new RequestError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response r = response) {
                        String body = r.body() != null ? r.body().string() : "";
                        if (!r.isSuccessful()) {
                            RequestError error = httpError(r.code(), body);
                            onMain(() -> emitter.onError(error));
                            return;
                        }
                        T result = parser.parse(body);
                        onMain(() -> {
                            emitter.onNext(result);
                            emitter.onComplete();
                        });
                    } catch (RuntimeException e) {
                        onMain(() -> emitter.onError(new RequestError(e)));
                    }
                }
            });
        });
    }

    public static String redirect(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl parsed = HttpUrl.get(url);
        if (base == null || base.isEmpty()) {
            return parsed.toString();
        }
        HttpUrl to = HttpUrl.get(base);
        return parsed.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private Request build(String url, RequestParam param, Map<String, String> headers, int method, BaseRequest rq) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(redirect(url)).newBuilder();
        if (param != null) {
            for (Map.Entry<String, String> e : param.getUrlParams().entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        switch (method) {
            case BaseRequest.POST:
                builder.post(rq.body());
                break;
            case BaseRequest.PUT:
                builder.put(rq.body());
                break;
            default:
                builder.get();
        }
        return builder.build();
    }

    private void enqueue(Request request, DefaultRetryPolicy policy, Callback callback) {
        OkHttpClient c = policy == null ? client
                : client.newBuilder().callTimeout(policy.timeoutMs, TimeUnit.MILLISECONDS).build();
        int retries = policy == null ? 0 : policy.maxRetries;
        c.newCall(request).enqueue(new Callback() {
            int left = retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (left-- > 0) {
                    call.clone().enqueue(this);
                } else {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }

    private static void deliver(Response response, ResponseListener<String> listener,
                                ResponseErrorListener errorListener) throws IOException {
        try (Response r = response) {
            String body = r.body() != null ? r.body().string() : "";
            if (r.isSuccessful()) {
                onMain(() -> {
                    if (listener != null) {
                        listener.onResponse(body);
                    }
                });
            } else {
                deliverError(errorListener, httpError(r.code(), body));
            }
        }
    }

    private static RequestError httpError(int code, String body) {
        return new RequestError("HTTP " + code, new ResponseData(code, body.getBytes(StandardCharsets.UTF_8)));
    }

    private static void deliverError(ResponseErrorListener errorListener, RequestError error) {
        onMain(() -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
