package com.example.configcenter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the config center's Publess: hands out the BaseConfig of a data class. A plug-in's config comes from its
 * generated {@code Data$$Initializer}; a host config class without one gets a holder whose default is a new instance.
 */
public class Publess {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, BaseConfig<?>> CONFIGS = new HashMap<>();

    public static Gson gson() {
        return GSON;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> BaseConfig<T> of(Class<T> cls) {
        if (!CONFIGS.containsKey(cls)) {
            try {
                Class<?> init = Class.forName(cls.getName() + "$$Initializer", true, cls.getClassLoader());
                ((PluginInitialization) init.getDeclaredConstructor().newInstance()).loadInto(CONFIGS);
            } catch (ReflectiveOperationException e) {
                // no generated initializer: a host config
            }
            if (!CONFIGS.containsKey(cls)) {
                CONFIGS.put(cls, new HostConfig<>(cls));
            }
        }
        return (BaseConfig<T>) CONFIGS.get(cls);
    }

    private static class HostConfig<T> extends BaseConfig<T> {
        private final Class<T> cls;

        HostConfig(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        protected T defaultValue() {
            try {
                return cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        @Override
        public String getName() {
            return cls.getSimpleName();
        }

        @Override
        public String getBssCode() {
            return "";
        }

        @Override
        public DataParser<T> dataParser() {
            return null;
        }
    }
}
