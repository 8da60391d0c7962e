package com.yy.mobile.livebizwrapper.chatscreen.parser;

/** Stand-in for the host app's MedalModelFactory: only its type is named by the plug-in. */
public class MedalModelFactory {
}
