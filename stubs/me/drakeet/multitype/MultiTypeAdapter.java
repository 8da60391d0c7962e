package me.drakeet.multitype;

/** Stand-in for the host app's me.drakeet.multitype.MultiTypeAdapter: only what this plug-in calls. */
public class MultiTypeAdapter {
}
