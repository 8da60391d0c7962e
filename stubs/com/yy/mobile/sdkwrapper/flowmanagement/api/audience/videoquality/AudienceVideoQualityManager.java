/** Stand-in for the SDK wrapper's AudienceVideoQualityManager: the lines and qualities a caller (a test) offers, and the one switched to. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.IAudienceVideoQualityChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.LineQualityObj;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudienceVideoQualityManager {
    private static final AudienceVideoQualityManager INSTANCE = new AudienceVideoQualityManager();

    private final List<IAudienceVideoQualityChangeListener> listeners = new CopyOnWriteArrayList<>();
    private List<LineQualityObj> lines = new ArrayList<>();
    private AudienceVideoQuality selectedQuality;
    private int currentLine;
    private int currentSource;

    public static AudienceVideoQualityManager getInstance() {
        return INSTANCE;
    }

    public void addVideoQualityChangeListener(IAudienceVideoQualityChangeListener listener) {
        listeners.add(listener);
    }

    public void removeVideoQualityChangeListener(IAudienceVideoQualityChangeListener listener) {
        listeners.remove(listener);
    }

    public List<LineQualityObj> getFullQualityVideoLines() {
        return lines;
    }

    public AudienceVideoQuality getSelectedVideoQuality() {
        return selectedQuality;
    }

    public int getCurrentVideoLine() {
        return currentLine;
    }

    public int getCurrentVideoSource() {
        return currentSource;
    }

    public String getCurrentLineName() {
        for (LineQualityObj line : lines) {
            if (line.line == currentLine && line.source == currentSource) {
                return line.lineName == null ? null : line.lineName.toString();
            }
        }
        return "";
    }

    public void switchVideoQuality(AudienceVideoQuality quality, int line, int source) {
        selectedQuality = quality;
        currentLine = line;
        currentSource = source;
    }

    /** Offers these lines (and tells the listeners, as the player does when the available qualities change). */
    public void setFullQualityVideoLines(List<LineQualityObj> value) {
        lines = value;
        for (IAudienceVideoQualityChangeListener listener : listeners) {
            listener.onUpdateAvaliableVideoQualities(value);
        }
    }
}
