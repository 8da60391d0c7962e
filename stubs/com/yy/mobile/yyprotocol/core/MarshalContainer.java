package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Stand-in for the host's yyprotocol MarshalContainer: containers as a uint32 count followed by the elements. */
public class MarshalContainer {

    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        pack.push(new Uint32(map == null ? 0 : map.size()));
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                pack.push(e.getKey()).push(e.getValue());
            }
        }
    }

    public static void marshalColUint32(Pack pack, Collection<Uint32> col) {
        pack.push(new Uint32(col == null ? 0 : col.size()));
        if (col != null) {
            for (Uint32 v : col) {
                pack.push(v);
            }
        }
    }

    public static void marshalColMapUint32String(Pack pack, Collection<Map<Uint32, String>> col) {
        pack.push(new Uint32(col == null ? 0 : col.size()));
        if (col != null) {
            for (Map<Uint32, String> map : col) {
                pack.push(new Uint32(map.size()));
                for (Map.Entry<Uint32, String> e : map.entrySet()) {
                    pack.push(e.getKey()).push(e.getValue());
                }
            }
        }
    }
}
