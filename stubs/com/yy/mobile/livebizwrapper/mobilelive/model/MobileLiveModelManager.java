package com.yy.mobile.livebizwrapper.mobilelive.model;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.mobilelive.model.MobileLiveModelManager: only what this plug-in calls. */
public class MobileLiveModelManager {
}
