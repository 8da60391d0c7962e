package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host app's com.yy.mobile.http.RequestParam: the query/form parameters of a request. */
public class RequestParam {
    private final Map<String, String> params = new LinkedHashMap<>();
    private DefaultCacheController cacheController;

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return params;
    }

    public DefaultCacheController getCacheController() {
        return cacheController;
    }

    public void setCacheController(DefaultCacheController cacheController) {
        this.cacheController = cacheController;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
