package com.opensource.svgaplayer;

/** Stand-in for the host app's com.opensource.svgaplayer.SVGAVideoEntity: only what this plug-in calls. */
public class SVGAVideoEntity {
}
