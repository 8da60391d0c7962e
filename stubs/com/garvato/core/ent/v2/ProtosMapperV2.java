package com.garvato.core.ent.v2;

import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.IEntProtocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the host's ProtosMapperV2: message classes by (max, min) type, one mapper per service app. */
public class ProtosMapperV2 {
    private static final Map<Object, ProtosMapperV2> MAPPERS = new ConcurrentHashMap<>();
    private final Map<Long, Class<? extends IEntProtocol>> classes = new ConcurrentHashMap<>();

    public static ProtosMapperV2 getInstanceByServiceApp(Object serviceApp) {
        return MAPPERS.computeIfAbsent(serviceApp, k -> new ProtosMapperV2());
    }

    public static Class<? extends IEntProtocol> find(long maxType, long minType) {
        for (ProtosMapperV2 m : MAPPERS.values()) {
            Class<? extends IEntProtocol> cls = m.get(maxType, minType);
            if (cls != null) {
                return cls;
            }
        }
        return null;
    }

    @SafeVarargs
    public final void add(Class<? extends IEntProtocol>... protoClasses) {
        for (Class<? extends IEntProtocol> cls : protoClasses) {
            classes.put(ProtosMapper.keyOf(cls), cls);
        }
    }

    public Class<? extends IEntProtocol> get(long maxType, long minType) {
        return classes.get(ProtosMapper.key(maxType, minType));
    }
}
