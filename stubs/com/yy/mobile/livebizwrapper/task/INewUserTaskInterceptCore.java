package com.yy.mobile.livebizwrapper.task;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore: only what this plug-in calls. */
public interface INewUserTaskInterceptCore {
}
