package com.yy.mobile.livebizwrapper.nobleseat.core;

/** Stand-in for the host app's live-biz API INobleSeatCore (the plug-in's NobleSeatCoreImpl implements it). */
public interface INobleSeatCore {
}
