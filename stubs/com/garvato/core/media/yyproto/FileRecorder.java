package com.garvato.core.media.yyproto;

/** Stand-in for the host's FileRecorder: the speech message player/recorder callbacks. */
public class FileRecorder {
    public interface SpeechMsgPlayerNotify {
    }

    public interface SpeechMsgRecorderNotify {
    }
}
