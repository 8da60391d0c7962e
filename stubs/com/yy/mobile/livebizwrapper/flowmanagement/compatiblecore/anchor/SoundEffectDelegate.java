package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.SoundEffectDelegate: only what this plug-in calls. */
public class SoundEffectDelegate {
}
