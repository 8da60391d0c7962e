package com.garvato.core.jsonp;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's EntJSONPProtoHeader: the uri and data of a JSONP request, as JSON. */
public class EntJSONPProtoHeader {
    private String uri;
    private Object data;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String toJson() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uri", uri);
        m.put("data", data);
        return new Gson().toJson(m);
    }
}
