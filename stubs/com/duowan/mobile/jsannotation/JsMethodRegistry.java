package com.duowan.mobile.jsannotation;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's JS bridge lookup (the code its annotation processor generates): {@link #register} keeps the
 * {@link JsMethod} methods of a class by module and method name, {@link #invoke} calls one as a JS call would, handing
 * the JSON parameter and the callback to the arguments marked with {@link Param}.
 */
public class JsMethodRegistry {
    // the @JsMethod classes the host's annotation processor finds in the plug-ins it packs
    private static final String[] GENERATED = {"com.yy.mobile.plugin.livebasebiz.js.OnStartUpYearPk"};
    private static final Map<String, Object> TARGETS = new HashMap<>();
    private static final Map<String, Method> METHODS = new HashMap<>();

    public static synchronized void register(Class<?> cls) throws ReflectiveOperationException {
        Object target = cls.getDeclaredConstructor().newInstance();
        for (Method method : cls.getMethods()) {
            JsMethod js = method.getAnnotation(JsMethod.class);
            if (js != null) {
                TARGETS.put(js.module() + "/" + js.methodName(), target);
                METHODS.put(js.module() + "/" + js.methodName(), method);
            }
        }
    }

    public static synchronized Object invoke(String module, String methodName, String param,
                                             IApiModule.IJSCallback callback) throws ReflectiveOperationException {
        if (METHODS.isEmpty()) {
            for (String cls : GENERATED) {
                register(Class.forName(cls));
            }
        }
        String key = module + "/" + methodName;
        Method method = METHODS.get(key);
        if (method == null) {
            return null;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[annotations.length];
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    String type = ((Param) annotation).type();
                    args[i] = ParamType.JS_CALLBACK.equals(type) ? callback : ParamType.JSON_PARAM.equals(type) ? param : null;
                }
            }
        }
        return method.invoke(TARGETS.get(key), args);
    }
}
