package com.opensource.svgaplayer;

/** Stand-in for the host app's com.opensource.svgaplayer.SVGADrawable: only what this plug-in calls. */
public class SVGADrawable {
}
