package com.yy.mobile.ui.basicfunction.uicore;

/** Stand-in for the host app's com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore: only what this plug-in calls. */
public interface IBasicFunctionCore {
}
