/*
 * Routes RxBus events to a MediaStatisticCoreImpl. bindEvent subscribes to
 * AudienceVideoPlayStatusEvent and VideoViewerStatInfoEventArgs once, and projectEventConsume
 * passes each event, by type, to the matching handler.
 */
package com.yy.mobile.plugin.livebasebiz.media;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerStatInfoEventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MediaStatisticCoreImpl$$EventBinder extends EventProxy<MediaStatisticCoreImpl> {
  public void projectEventConsume(Object o) {
    // Drops every event while invoke is false, including any that arrive before bindEvent
    // succeeds.
    if(invoke.get()) {
      if(o instanceof AudienceVideoPlayStatusEvent) {
        try{
          target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent)o);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onVideoPlayStatusChanged", o, e);
        }
      }
      if(o instanceof VideoViewerStatInfoEventArgs) {
        try{
          target.onVideoViewerStatNotify((VideoViewerStatInfoEventArgs)o);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onVideoViewerStatNotify", o, e);
        }
      }
    }
  }

  @Override
  public void bindEvent(MediaStatisticCoreImpl t) {
    // compareAndSet binds at most once per binder, so repeated calls neither add duplicate
    // subscriptions nor replace the target.
    if(invoke.compareAndSet(false, true)) {
      target = t;
      mSniperDisposableList.add(RxBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(VideoViewerStatInfoEventArgs.class, true).subscribe(mProjectConsumer));
    }
  }

}
