/** Stand-in for the SDK wrapper's MediaVideoProtocol: records the speech-message play/record calls; recorded lengths come from a caller (a test). */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.garvato.core.media.yyproto.FileRecorder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaVideoProtocol {
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Long> recordedFileTimes = new HashMap<>();

    public void startPlaySpeechMsg(String fileName, FileRecorder.SpeechMsgPlayerNotify notify) {
        calls.add(new Object[]{"startPlaySpeechMsg", fileName, notify});
    }

    public void stopPlaySpeechMsg(String fileName) {
        calls.add(new Object[]{"stopPlaySpeechMsg", fileName});
    }

    public void startRecordSpeechMsg(String filePath, FileRecorder.SpeechMsgRecorderNotify notify) {
        calls.add(new Object[]{"startRecordSpeechMsg", filePath, notify});
    }

    public void stopRecordSpeechMsg() {
        calls.add(new Object[]{"stopRecordSpeechMsg"});
    }

    public long getRecordedFileTime(String fileName) {
        Long time = recordedFileTimes.get(fileName);
        return time == null ? 0 : time;
    }

    public void setRecordedFileTime(String fileName, long time) {
        recordedFileTimes.put(fileName, time);
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }

    public static class Factory {
        private static final MediaVideoProtocol INSTANCE = new MediaVideoProtocol();

        public static MediaVideoProtocol get() {
            return INSTANCE;
        }
    }
}
