package com.garvato.core.media.yyproto;

/** Stand-in for the host app's com.garvato.core.media.yyproto.FileRecorder: only what this plug-in calls. */
public class FileRecorder {
}
