package com.yy.mobile.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's CoreApiManager: keeps API -> implementation class; getApi builds the implementation
 * once (lazily) and keeps it. The host's own APIs (NavigationUtilApi, BaseFragmentApi) are put in at start.
 */
public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Class<?>> impls = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private CoreApiManager() {
        putApi(NavigationUtilApi.class, NavigationUtilApi.class);
        putApi(BaseFragmentApi.class, BaseFragmentApi.class);
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void putApi(Class<T> api, Class<? extends T> impl) {
        impls.put(api, impl);
        instances.remove(api);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApi(Class<T> api) {
        Object instance = instances.get(api);
        if (instance == null) {
            Class<?> impl = impls.get(api);
            if (impl == null) {
                return null;
            }
            try {
                instance = impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot build " + impl.getName(), e);
            }
            instances.put(api, instance);
        }
        return (T) instance;
    }
}
