package com.yy.mobile.livebizwrapper.media;

import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerStatInfoEventArgs;

/** Stand-in for the host app's live-biz API IMediaStatisticCore (the plug-in's MediaStatisticCoreImpl implements it). */
public interface IMediaStatisticCore {
    void reportVideoWatchStatistic(VideoViewerStatInfoEventArgs info);

    void reportMobileLiveStatistic(VideoPublisherStatInfoEventArgs info);
}
