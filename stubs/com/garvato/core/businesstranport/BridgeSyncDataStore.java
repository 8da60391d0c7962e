package com.garvato.core.businesstranport;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the host's BridgeSyncDataStore: data the plug-in hands to the main app (the official channel set). */
public class BridgeSyncDataStore {
    public static final BridgeSyncDataStore INSTANCE = new BridgeSyncDataStore();

    public final Set<Long> officialSet = new CopyOnWriteArraySet<>();

    public void addOfficialSet(long sid) {
        officialSet.add(sid);
    }
}
