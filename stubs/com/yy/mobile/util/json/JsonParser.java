package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Stand-in for the host app's com.yy.mobile.util.json.JsonParser: Gson behind static helpers. */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> List<T> parseJsonList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T parseJsonObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T parseJsonObject(JsonElement json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
