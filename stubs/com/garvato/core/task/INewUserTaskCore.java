package com.garvato.core.task;

/** Stand-in for the host app's com.garvato.core.task.INewUserTaskCore: only what this plug-in calls. */
public class INewUserTaskCore {
}
