/*
 * Implements IMediaCore as a facade that forwards mic, audio filter, sound-effect, speech-message,
 * screenshot, video-quality, recording and stream-forwarding calls to singleton managers and to
 * delegates held in fields. The constructor binds the bus handlers, refreshes
 * MobileLiveConfigData, sets up processing of missed tuo-ren events and subscribes to
 * live-business-type changes. Each type change updates the LianMaiState and turns camera focus on
 * or off. Channel events reset local state: leaving a channel clears sound effects and puts the
 * live type back to NORMAL_LIVE, and a channel-info update passes the template id to MicManager.
 * startPlaySpeechMsg and stopPlaySpeechMsg share the fileName field, and the sound-effect and stat
 * delegates are created on first use.
 */
package com.yy.mobile.plugin.livebasebiz.flowmanagement;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.lianmai.LianMaiState;
import com.duowan.mobile.basemedia.api.lianmai.LianMaiStateChangeApi;
import com.duowan.mobile.livebasebiz.events.IMediaClient_addChannelMediaAnchorInfoExt_EventArgs;
import com.duowan.mobile.livebasebiz.media.IMediaCore;
import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.AudioEventDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.OpenLiveAppIdHolder;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.AnchorVideoQualityDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.LiveStatInfoDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.SoundEffectDelegate;
import com.yy.mobile.livebizwrapper.media.BaseMediaEventUtil;
import com.yy.mobile.livebizwrapper.media.IEventProcessor;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot.AudienceScreenshotManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.AudioFilterManager;
import com.yy.mobile.startlive.api.manager.MicManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.media.LiveStatInfo;
import com.garvato.core.media.yyproto.FileRecorder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.api.LiveConfigSwitchCallback;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;

@DartsRegister(dependent = IMediaCore.class)
public class MediaCoreFlowImpl extends AbstractBaseCore
        implements EventCompat, IMediaCore {

    private static final String TAG = "MediaCoreFlowImpl";
    /**
     * Set by startPlaySpeechMsg so that stopPlaySpeechMsg stops the same file; it is null until
     * the first start.
     */
    private String fileName;
    /**
     * Created in the constructor, so it is non-null for the life of the object.
     */
    private AnchorVideoQualityDelegate mAnchorVideoQualityDelegate;
    /**
     * Created lazily by ensureSoundEffectDelegate, which every sound-effect method calls before
     * using this field.
     */
    private SoundEffectDelegate mSoundEffectDelegate;
    /**
     * Created lazily by whichever of setLiveVideoEncodeAdjust, setLiveVideoEncodeStat or
     * getLiveStatInfo runs first.
     */
    private LiveStatInfoDelegate mLiveStatInfoDelegate;
    @SuppressLint("CheckResult")
    public MediaCoreFlowImpl() {
        // Binds the @BusEvent handlers below through the generated binder before any other setup
        // runs.
        onEventBind();


        mAnchorVideoQualityDelegate = new AnchorVideoQualityDelegate();
        AudioEventDelegate audioEventDelegate = new AudioEventDelegate();
        // Refreshes the live config once at construction; onLoginSucceed refreshes it again after
        // each login with a positive uid.
        Publess.of(MobileLiveConfigData.class).update();

        processMissingEvent();
        // Each emitted type is mapped to a LianMaiState, and camera focus is disabled for YI_QI_BO
        // and enabled for every other type. For example, LINK_MIC_FIRST sets LIAN_MAI_FIRST and
        // enables focus, while YI_QI_BO sets TRANS_LIAN_MAI and disables focus.
        LiveBizTypeHolder.getInstance().onLiveBizTypeChange().subscribe(new Consumer<LiveBizType>(){
            @Override
            public void accept(LiveBizType liveBizType) throws Exception {
                LianMaiStateChangeApi.getInstance().setLianMaiState(getLianMaiState(liveBizType));
                if (liveBizType == LiveBizType.YI_QI_BO) {
                    LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CameraFocusEnableAction(false));
                } else {
                    LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CameraFocusEnableAction(true));
                }
            }
        });
    }

    @Override
    public void setLiveType(LiveBizType type) {
        // The type is stored in the LiveBizTypeHolder singleton rather than in this object, so
        // getLiveType also sees values set through other callers of that holder.
        LiveBizTypeHolder.getInstance().setLiveBizType(type);
    }

    @Override
    public LiveBizType getLiveType() {
        return LiveBizTypeHolder.getInstance().getLiveBizType();
    }

    /**
     * Maps only the three link-mic types. A null type or any other value, such as NORMAL_LIVE,
     * falls through to NO_LIAN_MAI.
     */
    private LianMaiState getLianMaiState(LiveBizType type) {
        LianMaiState ret = LianMaiState.NO_LIAN_MAI;
        if (type == null) {
            return ret;
        }
        switch (type) {
            case LINK_MIC_SECOND:
                ret = LianMaiState.LIAN_MAI_SECOND;
                break;
            case LINK_MIC_FIRST:
                ret = LianMaiState.LIAN_MAI_FIRST;
                break;
            case YI_QI_BO:
                ret = LianMaiState.TRANS_LIAN_MAI;
                break;
        }
        return ret;
    }

    /**
     * 通过事件总线发送主播扩展信息
     *
     * @param info 扩展内容
     * @param superAddition 是否追加
     */
    public void addAnchorInfoExt(String info, boolean superAddition){
        // Nothing is applied here; the info only takes effect in whichever subscriber handles this
        // event on the bus.
        RxBus.getDefault().post(new IMediaClient_addChannelMediaAnchorInfoExt_EventArgs(info,
                superAddition));
    }

    /**
     * 暂停当前所有音效
     */
    public void pauseSoundEffect() {
        ensureSoundEffectDelegate();
        mSoundEffectDelegate.pauseSoundEffect();
    }

    /**
     * 继续播放所有音效
     */
    public void resumeSoundEffect() {
        ensureSoundEffectDelegate();
        mSoundEffectDelegate.resumeSoundEffect();
    }

    public boolean setVirtualMicVolume(int volume) {
        return MicManager.getInstance().setMicVolume(volume);
    }

    public void setVeoMode(int mode) {
        MLog.info(TAG, "setVeoMode: mode:%d", mode);
        AudioFilterManager.getInstance().setVoiceChanger(mode);
    }

    public void startAudioPreview() {
        AudioFilterManager.getInstance().enableAudioPreview(true);
    }

    public void stopAudioPreview() {
        AudioFilterManager.getInstance().enableAudioPreview(false);
    }

    public void enableAllVolumeDisplay(boolean enable) {
        MLog.info(TAG, "enableAllVolumeDisplay : " + enable);
        //回调采集的音量
        MicManager.getInstance().enableCaptureVolumeDisplay(enable);
        //回调渲染的音量
        AthRoomManager.INSTANCE.getViewerComponentApi().getAudioApi().enableRenderVolumeDisplay(enable);
    }

    public void leave(){
    }

    /**
     * 该方法已废弃，统一用openMicToGroup()
     */
    @Deprecated
    public void openMic() {
        MicManager.getInstance().openMic();
    }

    public void openMicToGroup() {
        MicManager.getInstance().startPublishAudioToGroup();
    }

    /**
     * 该方式已废弃，统一用closeMicToGroup()
     */
    @Deprecated
    public void closeMic() {
        MicManager.getInstance().closeMic();
    }

    public void closeMicToGroup() {
        MicManager.getInstance().stopPublishAudioToGroup();
    }

    public void queryMicState() {
        MicManager.getInstance().queryMicState();
    }

    public void destroy() {

    }

    /**
     * Calling this a second time overwrites fileName, so stopPlaySpeechMsg then targets only the
     * most recently started file.
     */
    public void startPlaySpeechMsg(String fileName, FileRecorder.SpeechMsgPlayerNotify cb) {
        this.fileName = fileName;
        MediaVideoProtocol.Factory.get().startPlaySpeechMsg(fileName, cb);
    }

    public void stopPlaySpeechMsg(){
        // Passes the remembered fileName, which is null if startPlaySpeechMsg was never called.
        MediaVideoProtocol.Factory.get().stopPlaySpeechMsg(fileName);
    }

    public void setPlayerVolume(long volume) {
        ensureSoundEffectDelegate();
        mSoundEffectDelegate.setPlayerVolume(volume);
    }

    public void startRecordSpeechMsg(String filePath, FileRecorder.SpeechMsgRecorderNotify cb) {
        MediaVideoProtocol.Factory.get().startRecordSpeechMsg(filePath, cb);
    }

    public void stopRecordSpeechMsg() {
        MediaVideoProtocol.Factory.get().stopRecordSpeechMsg();
    }

    public long getRecordedFileTime(String fileName) {
        return MediaVideoProtocol.Factory.get().getRecordedFileTime(fileName);
    }

    public Bitmap getVideoScreenshot(int videoIndex) {
        MLog.info(TAG, "getVideoScreenshot called with: videoIndex = [" + videoIndex + "]");
        return AudienceScreenshotManager.getInstance().getVideoScreenshot(videoIndex);
    }

    @Override
    public int getLiveVideoQuality() {
        return mAnchorVideoQualityDelegate.getLiveVideoQuality();
    }

    public void changeCurrentLiveVideoQuality(int level) {
        mAnchorVideoQualityDelegate.changeCurrentLiveVideoQuality(level);
    }

    @Override
    public void startVideoServerRecord(String programId) {
        // Pairs the programId with the current login uid from LoginUtil.
        StreamPublisherManager.getInstance().startVideoServerRecord(LoginUtil.getUid(), programId);
    }

    @Override
    public void stopVideoServerRecord() {
        StreamPublisherManager.getInstance().stopVideoServerRecord();
    }

    public boolean addAndPlaySoundEffect(String wavFilePath) {
        ensureSoundEffectDelegate();
        return mSoundEffectDelegate.addAndPlaySoundEffect(wavFilePath);
    }

    public void clearSoundEffectList() {
        ensureSoundEffectDelegate();
        mSoundEffectDelegate.clearSoundEffectList();
    }

    public boolean isSoundEffectPlaying() {
        ensureSoundEffectDelegate();
        return mSoundEffectDelegate.isSoundEffectPlaying();
    }

    /**
     * Creates the delegate on first use and then reuses it, so settings made through it persist
     * across calls.
     */
    private void ensureSoundEffectDelegate() {
        if(mSoundEffectDelegate == null) {
            mSoundEffectDelegate = new SoundEffectDelegate();
        }
    }

    @Override
    public int getCurrentLiveAppId() {
        return OpenLiveAppIdHolder.getLiveAppId();
    }

    public void enableReverbEx(boolean enableReverbEx) {
        AudioFilterManager.getInstance().setEnableReverb(enableReverbEx);
    }

    public void setReverbExMode(int type) {
        //美音滤镜
        AudioFilterManager.getInstance().setSoundEffect(type);
    }

    /**
     * Wraps the sid and ssid as strings in a one-element ChannelNum list; for example, sid=100 and
     * ssid=200 give ChannelNum("100", "200", 3). liveBizType must be non-null because getType is
     * called on it.
     */
    public void transSidForward(LiveBizType liveBizType, long sid, long ssid,
            LiveConfigSwitchCallback liveConfigCallback) {
        List<ChannelNum> channelNum = new ArrayList<>();
        channelNum.add(new ChannelNum(String.valueOf(sid), String.valueOf(ssid), 3));

        ForwardStreamParam param = new ForwardStreamParam();
        param.setChannelNum(channelNum);
        param.setType(liveBizType.getType());
        param.setLiveConfigSwitchCallback(liveConfigCallback);

        StreamPublisherManager.getInstance().startForwardChannels(param);
    }

    @Override
    public void transSidForward(ForwardStreamParam forwardStreamParam) {
        StreamPublisherManager.getInstance().startForwardChannels(forwardStreamParam);
    }

    @Override
    public void stopTransSidForward(long sid, long ssid) {
        // Builds the same ChannelNum shape as transSidForward(LiveBizType, ...), so the same sid
        // and ssid produce a matching entry.
        List<ChannelNum> channelNum = new ArrayList<>();
        channelNum.add(new ChannelNum(String.valueOf(sid), String.valueOf(ssid), 3));
        StreamPublisherManager.getInstance().stopForwardChannels(channelNum);
    }

    public void stopTransSidForward(ChannelNum channelNum) {
        // Wraps the single ChannelNum in a list, because stopForwardChannels only accepts a list.
        List<ChannelNum> channelNums = new ArrayList<>();
        channelNums.add(channelNum);
        StreamPublisherManager.getInstance().stopForwardChannels(channelNums);
    }

    public void stopTransSidForward(List<ChannelNum> channelNums) {
        StreamPublisherManager.getInstance().stopForwardChannels(channelNums);
    }

    @Override
    public void stopAllTransSidForward() {
        StreamPublisherManager.getInstance().stopAllForwardChannels();
    }

    public void setLiveVideoEncodeAdjust(int width, int height){
        // The same lazy creation is repeated in each of the three stat methods, so whichever runs
        // first creates the delegate.
        if (mLiveStatInfoDelegate == null) {
            mLiveStatInfoDelegate = new LiveStatInfoDelegate();
        }
        mLiveStatInfoDelegate.setLiveVideoEncodeAdjust(width, height);
    }

    public void setLiveVideoEncodeStat(int bitRate, int frameRate){
        if (mLiveStatInfoDelegate == null) {
            mLiveStatInfoDelegate = new LiveStatInfoDelegate();
        }
        mLiveStatInfoDelegate.setLiveVideoEncodeStat(bitRate, frameRate);
    }

    @Override
    public LiveStatInfo getLiveStatInfo() {

        if (mLiveStatInfoDelegate == null) {
            mLiveStatInfoDelegate = new LiveStatInfoDelegate();
        }
        return mLiveStatInfoDelegate.getLiveStatInfo();
    }


    public void setSoundEffectParam(String config) {
        ensureSoundEffectDelegate();
        mSoundEffectDelegate.setSoundEffectParam(config);
    }

    @Override
    public LiveBizTypeHolder getLiveBizTypeHolder() {
        return LiveBizTypeHolder.getInstance();
    }


    public void resetLastQuality() {
        // The delegate is always non-null after construction, so reset runs whenever this is
        // called.
        if (mAnchorVideoQualityDelegate != null) {
            mAnchorVideoQualityDelegate.reset();
        }
    }

    //-------消息订阅

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        // Runs destroy and leave first, then clears the sound-effect list, which creates the
        // sound-effect delegate if it did not yet exist.
        MLog.info(TAG, "leaveCurrentChannel");
        destroy();
        leave();
        clearSoundEffectList();
        MLog.info(TAG, "leaveCurrentChannel: reset live type");
        // getLianMaiState maps NORMAL_LIVE to NO_LIAN_MAI.
        setLiveType(LiveBizType.NORMAL_LIVE);
    }

    @BusEvent
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs busEventArgs) {
        MLog.info(TAG, "onChannelTuoRenChanged");
        destroy();
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        // Only a change of sub-channel calls destroy; any other successful join does nothing here.
        if (busEventArgs.getChangeSubChannel()) {
            MLog.info(TAG, "onJoinChannelSuccess");
            destroy();
        }
    }

    @BusEvent
    public void onUpdateCurrentChannelInfo(final IChannelLinkClient_updateCurrentChannelInfo_EventArgs event) {
        ChannelInfo newChannelInfo = event.getChannelInfo();
        // A null ChannelInfo is logged and ignored, which leaves MicManager's current template id
        // unchanged.
        if (newChannelInfo == null) {
            MLog.error(TAG, "onUpdateCurrentChannelInfo: null newChannelInfo");
            return;
        }
        String newTemplateId = newChannelInfo.templateid;
        MLog.info(TAG, "onUpdateCurrentChannelInfo: newTemplateId:%s", newTemplateId);
        // The template id is passed on as it is, even when it is null.
        MicManager.getInstance().setCurTemplateId(newTemplateId);
    }

    private void processMissingEvent() {
        // Gives BaseMediaEventUtil a processor that sends an
        // IChannelLinkClient_onChannelTuoRenChanged_EventArgs into onChannelTuoRenChanged, the
        // same handler the bus uses, tagged with TAG.
        BaseMediaEventUtil.processMissingEvent(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, new IEventProcessor<IChannelLinkClient_onChannelTuoRenChanged_EventArgs>() {
            @Override
            public void process(@NonNull IChannelLinkClient_onChannelTuoRenChanged_EventArgs event) {
                onChannelTuoRenChanged(event);
            }
        }, TAG);
    }

    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        // A uid of zero or below skips the config refresh.
        if (uid > 0) {
            Publess.of(MobileLiveConfigData.class).update();
        }

    }

    /**
     * Created on the first onEventBind call and reused after that.
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Because the binder is reused and bindEvent uses compareAndSet, repeated onEventBind
        // calls without an unbind in between do not subscribe twice.
        if (mEventBinder == null)
            mEventBinder = new MediaCoreFlowImpl$$EventBinder();
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if onEventBind has created a binder.
        if (mEventBinder != null)
            mEventBinder.unBindEvent();
    }
}
