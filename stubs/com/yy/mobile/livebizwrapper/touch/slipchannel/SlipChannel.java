package com.yy.mobile.livebizwrapper.touch.slipchannel;

import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Flowable;

/**
 * Stand-in for the host app's SlipChannel: the list of channels a vertical slide moves through (from the SlipParam),
 * with the current position; moving past either end is an error.
 */
public class SlipChannel {
    private final List<SlipChannelInfo> channels = new ArrayList<>();
    private final List<SlipChannelInfo> reportedNotWatched = new ArrayList<>();
    private int current;
    private int from;

    public SlipChannel(SlipChannelInfo info, int from, SlipParam param) {
        checkSlipInfo(info, from, param);
    }

    public void checkSlipInfo(SlipChannelInfo info, int from, SlipParam param) {
        this.from = from;
        if (param != null && param.slipChannelInfos != null && !param.slipChannelInfos.isEmpty()
                && !channels.equals(param.slipChannelInfos)) {
            channels.clear();
            channels.addAll(param.slipChannelInfos);
        }
        int index = channels.indexOf(info);
        if (index < 0) {
            channels.add(0, info);
            index = 0;
        }
        current = index;
    }

    public SlipChannelInfo getNext(Boolean toNext) {
        int index = toNext ? current + 1 : current - 1;
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    public Flowable<SlipChannelInfo> moveToNextOrPrev(boolean toNext) {
        SlipChannelInfo next = getNext(toNext);
        if (next == null) {
            return Flowable.error(new NoSuchElementException("no channel to slide to"));
        }
        current = channels.indexOf(next);
        return Flowable.just(next);
    }

    public void reportNotWatchedChannel() {
        reportedNotWatched.clear();
        for (SlipChannelInfo info : channels) {
            if (!info.watched) {
                reportedNotWatched.add(info);
            }
        }
    }

    public List<SlipChannelInfo> getReportedNotWatched() {
        return reportedNotWatched;
    }
}
