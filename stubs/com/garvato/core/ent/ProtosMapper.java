package com.garvato.core.ent;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.ent.v2.ProtosMapperV2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's ProtosMapper: message classes by (max, min) type, and the cores receiving each max type. */
public class ProtosMapper {
    private static final Map<Long, Class<? extends IEntProtocol>> CLASSES = new ConcurrentHashMap<>();
    private static final Map<Long, List<AbstractBaseCore>> CORES = new ConcurrentHashMap<>();

    public static long key(long maxType, long minType) {
        return (maxType << 32) | (minType & 0xFFFFFFFFL);
    }

    public static long keyOf(Class<? extends IEntProtocol> cls) {
        try {
            IEntProtocol p = cls.getDeclaredConstructor().newInstance();
            return key(p.getMaxType().longValue(), p.getMinType().longValue());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no public no-arg constructor: " + cls, e);
        }
    }

    @SafeVarargs
    public static void add(Class<? extends IEntProtocol>... classes) {
        for (Class<? extends IEntProtocol> cls : classes) {
            CLASSES.put(keyOf(cls), cls);
        }
    }

    public static void registerAbstractCore(long maxType, AbstractBaseCore core) {
        List<AbstractBaseCore> cores = CORES.computeIfAbsent(maxType, k -> new CopyOnWriteArrayList<>());
        if (!cores.contains(core)) {
            cores.add(core);
        }
    }

    /** The class registered here or in any ProtosMapperV2 for (max, min), or null. */
    public static Class<? extends IEntProtocol> get(long maxType, long minType) {
        Class<? extends IEntProtocol> cls = CLASSES.get(key(maxType, minType));
        return cls != null ? cls : ProtosMapperV2.find(maxType, minType);
    }

    public static List<AbstractBaseCore> getCores(long maxType) {
        List<AbstractBaseCore> cores = CORES.get(maxType);
        return cores != null ? cores : new CopyOnWriteArrayList<>();
    }
}
