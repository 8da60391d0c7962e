/*
 * Collects video statistics. The core subscribes to bus events on construction, records when each
 * audience stream starts playing, and forwards viewer stat events to the IMediaStatisticCore core.
 * Publisher statistics are built into a StatisContent on YYTaskExecutor and sent through the Hiido
 * statistic core. Values come from the event, the media core, the current LiveConfig, the camera,
 * the channel and the device, and the report is dropped when a source is missing or a value fails
 * the range checks. Device id and model strings are computed once and cached.
 */
package com.yy.mobile.plugin.livebasebiz.media;

import android.os.Build;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.media.GpuPowerUtils;
import com.duowan.mobile.livebasebiz.media.IMediaCore;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.inner.implementation.CommonFiller;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.media.IMediaStatisticCore;
import com.yy.mobile.livebizwrapper.media.VideoPublisherStatInfoEventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerStatInfoEventArgs;
import com.yy.mobile.startlive.api.manager.CameraManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.media.IMediaCoreForAnchor;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

import tv.athena.live.streamanagerchor.bean.LiveConfig;

@DartsRegister(dependent = IMediaStatisticCore.class)
public class MediaStatisticCoreImpl extends AbstractBaseCore implements IMediaStatisticCore {

    private static final String TAG = "MediaStatisticCoreImpl";

    IMediaStatisticCore mIMediaStatisticCore;

    /**
     * Maps a stream id to the System.currentTimeMillis value at which that stream last entered
     * PLAYING; the entry is removed on STOP.
     */
    private Map<Long, Long> mStreamStartTimeMap;

    private String deviceId;

    private String model;

    private EventBinder mEventBinder;

    private IHiidoStatisticCore mHiidoStatisticCore;

    public MediaStatisticCoreImpl() {
        onEventBind();
        mStreamStartTimeMap = new HashMap<>();
    }

    @BusEvent
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + event + "]");
        long streamId = event.videoPlayInfo.streamId;
        // Only PLAYING and STOP change the map, and any other status is ignored; a second PLAYING
        // for the same stream overwrites the earlier start time.
        switch (event.playStatus) {
            case PLAYING:
                mStreamStartTimeMap.put(streamId, System.currentTimeMillis());
                break;
            case STOP:
                mStreamStartTimeMap.remove(streamId);
                break;
        }
    }

    @Override
    public void reportVideoWatchStatistic(
            VideoViewerStatInfoEventArgs info) {
        if (info == null || info.statMap == null || info.streamMap == null) {
            return;
        }
    }

    @Override public void reportMobileLiveStatistic(
            VideoPublisherStatInfoEventArgs info) {
        if (info == null || info.stats == null) {
            return;
        }
        // Runs the collection on YYTaskExecutor with a 0 delay, so this method returns before
        // anything is reported.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String ip = "";
                // LoginUtil.getUid as a string, reused for both the uid field and the identifier.
                String uid = String.valueOf(LoginUtil.getUid());
                IMobileLiveCoreEx mobileLiveCore =
                        (IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class);
                IMediaCore mediaCore = IMediaCoreCacheApi.getMediaCore();
                // Returns without reporting when the media core or the current live config is
                // missing.
                if (mediaCore == null) {
                    return;
                }
                LiveConfig liveConfig =
                        StreamPublisherManager.getInstance().getCurrentLiveConfig();
                if (liveConfig == null) {
                    return;
                }

                // The sent and configured values both come from the event's config fields, and the
                // source and real frame rates both read videoFrameRate from the media core's live
                // stat info.
                int sendBitRate = info.stats.configBitRate;
                String oriResolution = getResolutionStr(info.stats.configWidth, info.stats.configHeight);
                int oriFrameRate = mediaCore.getLiveStatInfo().videoFrameRate;

                String expResolution = getResolutionStr(info.stats.configWidth, info.stats.configHeight);
                int expBitRate = info.stats.configBitRate;
                int expFrameRate = info.stats.configFrameRate;

                String resolution = getResolutionStr(liveConfig.width, liveConfig.height);
                // The cast applies before the division, so the integer bit rate is divided by
                // 1000; for example, a videoBitRate of 2500000 gives 2500.
                int realBitRate = (int)mediaCore.getLiveStatInfo().videoBitRate/1000;
                int realFrameRate = mediaCore.getLiveStatInfo().videoFrameRate;

                // Drops the report when either frame rate is outside 0 to 35, the configured bit
                // rate is negative, the live config resolution is empty or "0x0", or ip is empty.
                if (oriFrameRate < 0 || oriFrameRate > 35 || realFrameRate < 0 || realFrameRate > 35 ||
                        expBitRate < 0 || FP.empty(resolution) || resolution.equals("0x0") || FP.empty(ip)) {
                    return;
                }

                StatisContent statisContent = new StatisContent();
                statisContent.put("uid", uid);
                // Reported in whole seconds.
                statisContent.put("timestamp", System.currentTimeMillis() / 1000);
                statisContent.put("type", "1");
                // Joins the mobile live core's last live time and the uid with an underscore; for
                // example, 123 and 42 give "123_42".
                statisContent.put("identifier", "" + mobileLiveCore.getLastLiveTime() + "_" + uid);
                // Uses 1 for the front camera and 2 otherwise; codecmode below uses 1 when the
                // hardware or new soft encoder is in use and 2 otherwise.
                statisContent.put("livesource", CameraManager.getInstance().isFrontCamera() ? 1 : 2);
                statisContent.put("model", getModel());
                statisContent.put("gpumodel", getGpuModel());
                statisContent.put("codecmode", CoreFactory.getCore(IMediaCoreForAnchor.class).getHardwareOrNewSoftEncoderLive() ? 1 : 2);
                statisContent.put("codecname", info.stats.encodedType);
                statisContent.put("transmode", "IDC");
                statisContent.put("transprotcal", "yy");
                statisContent.put("videolevel", liveConfig.gear);
                statisContent.put("clienttype", "Android");
                // Channel ids are read from ChannelApi at report time, not taken from the event.
                statisContent.put("topsid", ChannelApi.Factory.get().getCurrentChannelInfo().topSid);
                statisContent.put("subsid", ChannelApi.Factory.get().getCurrentChannelInfo().subSid);

                statisContent.put("out_ratio", resolution);
                statisContent.put("out_rate", realBitRate);
                statisContent.put("out_fps", realFrameRate);

                statisContent.put("trans_rate", sendBitRate);

                statisContent.put("server_ip", ip);

                statisContent.put("src_ratio", oriResolution);
                statisContent.put("src_fps", oriFrameRate);

                statisContent.put("set_ratio", expResolution);
                statisContent.put("set_fps", expFrameRate);
                statisContent.put("set_rate", expBitRate);
                statisContent.put("device_id", getDeviceId());

                report(statisContent);

            }
        }, 0);
    }

    /**
     * The debug line is built only when MLog.isLogLevelAboveDebug returns true. The Hiido core is
     * looked up on first use and cached, and every report is sent under the "mobyyvideostatistics"
     * key.
     */
    private void report(StatisContent statisContent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "report " + statisContent);
        }
        if (mHiidoStatisticCore == null) {
            mHiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
        }
        mHiidoStatisticCore.sendStatisticContent("mobyyvideostatistics", statisContent);
    }

    private String getIpString(Integer ip) {
        if (ip == null) {
            return "";
        }
        return NetworkUtils.getIpString(ip);
    }

    /**
     * Unpacks width from the high 16 bits and height from the low 16; for example, 0x050002D0
     * gives "1280x720", and null gives an empty string.
     */
    private String getResolutionStr(Integer resolution) {
        if (resolution == null) {
            return "";
        }
        int width = resolution >>> 16;
        int height = resolution & (0xffff);
        return getResolutionStr(width, height);
    }

    /**
     * No validation, so zero sizes yield "0x0", which reportMobileLiveStatistic rejects.
     */
    private String getResolutionStr(int width, int height) {
        return "" + width + "x" + height;
    }

    /**
     * Maps null to 0.
     */
    private int getValue(Integer value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * Keeps the high 32 bits of the stream id; for example, (7L << 32) | 5 gives 7.
     */
    private long streamIdToUid(long streamId) {
        return (streamId >>> 32);
    }

    /**
     * Computed on the first call and cached, joining the IMEI and MAC address from CommonFiller
     * with a comma.
     */
    private String getDeviceId(){
        if (deviceId == null) {
            deviceId = CommonFiller.getIMEI(BasicConfig.getInstance().getAppContext()) + ","
                    + CommonFiller.getMacAddr(BasicConfig.getInstance().getAppContext());
        }
        return deviceId;
    }

    /**
     * Cached as manufacturer and model from Build joined by an underscore; for example, "A" and
     * "B" give "A_B".
     */
    private String getModel(){
        if (model == null){
            model = Build.MANUFACTURER + "_" + Build.MODEL;
        }
        return model;
    }

    private String getGpuModel(){
        return GpuPowerUtils.getGpuRenderer();
    }

    @BusEvent
    public void onVideoViewerStatNotify(VideoViewerStatInfoEventArgs info) {
        if (mIMediaStatisticCore == null) {
            mIMediaStatisticCore = (IMediaStatisticCore) CoreFactory.
                    getCore(IMediaStatisticCore.class);
        }
        mIMediaStatisticCore.reportVideoWatchStatistic(info);
    }

    /**
     * Creates the generated binder once and reuses it; the binder's own guard keeps a repeated
     * bind from subscribing twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new MediaStatisticCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
