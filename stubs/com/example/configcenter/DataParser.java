package com.example.configcenter;

import java.util.Map;

/** Stand-in for the config center's DataParser: builds the config data from the server's key/value config. */
public interface DataParser<T> {
    T parse(Map<String, String> config);
}
