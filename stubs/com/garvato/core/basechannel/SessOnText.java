package com.garvato.core.basechannel;

/** Stand-in for the host app's com.garvato.core.basechannel.SessOnText: only what this plug-in calls. */
public class SessOnText {
}
