/** Stand-in for the Hiido SDK's StatisContent (com.yy.hiidostatis.api.StatisContent): the key/value content of a statistics report. */
package com.yy.hiidostatis.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisContent {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void put(String key, String value) {
        content.put(key, value);
    }

    public void put(String key, int value) {
        content.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        content.put(key, String.valueOf(value));
    }

    public String get(String key) {
        return content.get(key);
    }

    @Override
    public String toString() {
        return content.toString();
    }
}
