package com.example.configcenter;

import java.util.Map;

/** Stand-in for the config center's PluginInitialization: a generated `Data$$Initializer` registering its BaseConfig. */
public interface PluginInitialization {
    void loadInto(Map<Class<?>, BaseConfig<?>> map);
}
