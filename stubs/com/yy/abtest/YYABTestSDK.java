package com.yy.abtest;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the YY AB-test SDK: answers each layer's config from what the host (a test) set; none by default. */
public class YYABTestSDK {
    private static final YYABTestSDK INSTANCE = new YYABTestSDK();
    private final Map<String, JSONObject> layers = new ConcurrentHashMap<>();

    public static YYABTestSDK getInstance() {
        return INSTANCE;
    }

    public JSONObject getLayerConfig(String layerId) {
        return layerId == null ? null : layers.get(layerId);
    }

    public void setLayerConfig(String layerId, JSONObject config) {
        layers.put(layerId, config);
    }
}
