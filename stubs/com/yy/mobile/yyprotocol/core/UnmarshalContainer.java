package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's yyprotocol UnmarshalContainer: reads what MarshalContainer wrote into the caller's container. */
public class UnmarshalContainer {

    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            map.put(unpack.popString(), unpack.popString());
        }
    }

    public static void unmarshalColMapStringString(Unpack unpack, Collection<Map<String, String>> col) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            Map<String, String> map = new HashMap<>();
            unmarshalMapStringString(unpack, map);
            col.add(map);
        }
    }

    public static void unmarshalColMapUint32String(Unpack unpack, Collection<Map<Uint32, String>> col) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            Map<Uint32, String> map = new HashMap<>();
            for (long m = unpack.popUint32().longValue(); m > 0; m--) {
                map.put(unpack.popUint32(), unpack.popString());
            }
            col.add(map);
        }
    }

    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> col, Class<T> cls) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            try {
                T v = cls.getDeclaredConstructor().newInstance();
                v.unmarshall(unpack);
                col.add(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
