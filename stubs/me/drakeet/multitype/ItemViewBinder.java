package me.drakeet.multitype;

/** Stand-in for the host app's me.drakeet.multitype.ItemViewBinder: only what this plug-in calls. */
public class ItemViewBinder<T1,T2> {
}
