package com.duowan.mobile.basemedia.watchlive.template;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter: only what this plug-in calls. */
public class DLContainerMvpPresenter<T1> {
}
