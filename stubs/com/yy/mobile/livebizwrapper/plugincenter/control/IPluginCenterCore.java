package com.yy.mobile.livebizwrapper.plugincenter.control;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore: only what this plug-in calls. */
public interface IPluginCenterCore {
}
