package com.yy.mobile.livebizwrapper.newgeneral;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.newgeneral.NewGeneralBaseConfigWrapper: only what this plug-in calls. */
public class NewGeneralBaseConfigWrapper {
}
