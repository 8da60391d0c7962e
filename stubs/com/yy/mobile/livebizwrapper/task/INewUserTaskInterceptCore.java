package com.yy.mobile.livebizwrapper.task;

/** Stand-in for the host app's live-biz API INewUserTaskInterceptCore: the plug-in registers its core under it; nothing is called through it. */
public interface INewUserTaskInterceptCore {
}
