/** Stand-in for the host app's A/B-test registry (com.duowan.mobile.main.kinds.Kinds): keeps feature names, builds test objects, answers layer values a test set. */
package com.duowan.mobile.main.kinds;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Kinds {
    private static final List<String> FEATURES = new ArrayList<>();
    private static final Map<Class<?>, Object> KINDS = new HashMap<>();
    private static final Map<String, JSONObject> LAYERS = new HashMap<>();

    public static synchronized void addFeatureMap(String[] names) {
        FEATURES.addAll(Arrays.asList(names));
    }

    public static synchronized List<String> getFeatures() {
        return new ArrayList<>(FEATURES);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T of(Class<T> cls) {
        Object kind = KINDS.get(cls);
        if (kind == null) {
            try {
                kind = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls, e);
            }
            KINDS.put(cls, kind);
        }
        return (T) kind;
    }

    public static synchronized void setLayerValue(String key, JSONObject value) {
        LAYERS.put(key, value);
    }

    public static synchronized JSONObject getLayerValue(String key) {
        JSONObject value = LAYERS.get(key);
        return value == null ? new JSONObject() : value;
    }
}
