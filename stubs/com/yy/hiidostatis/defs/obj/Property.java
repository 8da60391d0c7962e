package com.yy.hiidostatis.defs.obj;

/** Stand-in for the host app's com.yy.hiidostatis.defs.obj.Property: only what this plug-in calls. */
public class Property {
}
