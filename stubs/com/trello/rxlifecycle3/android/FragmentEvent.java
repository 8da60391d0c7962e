package com.trello.rxlifecycle3.android;

/** Stand-in for the host app's com.trello.rxlifecycle3.android.FragmentEvent: only what this plug-in calls. */
public class FragmentEvent {
}
