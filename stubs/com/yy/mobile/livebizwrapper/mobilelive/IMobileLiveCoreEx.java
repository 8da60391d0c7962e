package com.yy.mobile.livebizwrapper.mobilelive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.duowan.mobile.livebasebiz.events.IMediaClient_onVideoQualityNotify_EventArgs;
import com.garvato.core.mobilelive.AnchorAuthParam;
import com.garvato.core.mobilelive.EditTextMode;
import com.garvato.core.mobilelive.GiftAnimationFunctionOnOrOffMode;
import com.garvato.core.mobilelive.GiftFunctionOnOrOffMode;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveTanmuInfo;
import com.garvato.core.mobilelive.MobileLiveType;
import com.garvato.core.mobilelive.Photo;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;

import java.util.List;

import io.reactivex.Flowable;
import tv.athena.live.api.LiveConfigSwitchCallback;

/**
 * Stand-in for the host app's live-biz API IMobileLiveCoreEx: the plug-in's MobileLiveCoreImpl implements it (registered
 * under IMobileLiveCore, which it extends); the rest of what that class implements.
 */
public interface IMobileLiveCoreEx extends IMobileLiveCore {
    Flowable<AnchorAuthResult> requestAnchorAuthReq(AnchorAuthParam param);

    void onBindChannelRsp(StartLiveRequestBindChannelEvent event);

    Flowable<AnchorAuthResult> requestAnchorSimpleAuth(AnchorAuthParam param);

    void queryLeaveReplayInfo(String pid, long anchorId, long userId);

    void queryRecordListInfoHistory(long uid, int offset, int count);

    void requestLiveShowStatus(long anchorUid);

    void requestSendHeart(long anchorUid, long count);

    void startLiveAfterGetCodeConfig();

    GiftFunctionOnOrOffMode getMobileLiveGiftFunctionOnOrOffMode();

    GiftAnimationFunctionOnOrOffMode getMobileLiveGiftAnimationFunctionOnOrOffMode();

    void setMobileLiveAnchorUid(long anchorUid);

    void setMobileLiveAuthCid(long authCid);

    void onVideoQualityNotify(IMediaClient_onVideoQualityNotify_EventArgs busEventArgs);

    void onVideoQualityNotify(int videoLossRate, int rtt, int fps);

    boolean getCanManageDanmaku();

    boolean getCanSendMessage();

    int getLeftSendMessageEnableTime();

    EditTextMode getMobileLiveEditMode();

    void setMobileLiveEditMode(EditTextMode editTextMode);

    long getVirtualUserCount();

    void stopMobileLiveToViewProfile();

    boolean getMobileLiveState();

    void setMobileLiveState(boolean state);

    Bitmap getMobileLiveCachedVideoScreenshot();

    void setMobileLiveCachedVideoScreenshot(Bitmap bitmap);

    void setMobileLiveCachedVideoScreenshotNull();

    void initLastTime();

    void requestTape(String uniJoin, int nBeginPos);

    void setReplayTotalTime(long totalLength);

    void setReplayCurrentAudienceInfo(long currentPlayTime);

    void setReplayCurrentBallotInfo(long current, long currentPlayBallotNum, int pos);

    void setReplayCurrentTanmuInfo(long current, MobileLiveTanmuInfo info);

    void setShowControlBar(boolean isShow);

    void getReplayInfos(String eId);

    void getReplayInfos(String eId, String timestamp);

    void replayPlayOrPause(boolean flag);

    void updateBallotNum(long ballotNum);

    int getOpenLiveMode();

    void setOpenLiveMode(int openLiveMode);

    void getReplayNum(long uid);

    void setMobileLiveTitle(String title);

    void deleteMobileLiveReplayHistories(List<String> pidList);

    boolean getMobileLiveTitleEditable();

    void setMobileLiveTitleEditable(boolean isMobileLiveTitleEditable);

    void anchorQueryPredict();

    void anchorStartPredict(long previewId, String programId);

    void addLocalLike();

    boolean isMobileLivePreviewSucceed();

    void anchorAbandonPredict(long previewId);

    long getCurrentOnlineCount();

    Flowable<MobileLiveProtocol.GetBs2TokenRsp> getBs2TokenReq(String fileName);

    Flowable<String> uploadPhoto(Photo photoInfo);

    void queryRecentLive();

    void queryLiveSetRecordReq(String programId);

    void cleanAllReplayInfo(String programId);

    boolean isCameraFront();

    void setCameraFront(boolean isFront);

    List<Long> getVirtualUserList();

    void requestMobileSwitch(String url);

    void requestChannelShareTips();

    void requestChannelShareTipsParam();

    void reportReplay();

    void reportReplayFinish();

    boolean checkRecordAuth();

    boolean checkCameraAuth();

    void quereFindLiveRecordWhite(long uid, long cid);

    void shareRecordReq(String sid, long topSid, long subSid, long anchorUid, long uid, String channelID);

    void isNeedRecord(String sid);

    void requestAnchorPunishInfo();

    MobileLiveType getMobileLiveType();

    void setMobileLiveType(MobileLiveType mMobileLiveType);

    boolean getMobileLiveIsPreviewMode();

    void setMobileLiveIsPreviewMode(boolean isPreview);

    void setMoblieLiveGreenChannleMode(boolean isGreenChannleMode);

    boolean getMobileLiveIsGreenChannleMode();

    String getMoblieLiveQuickPlay();

    void setMoblieLiveQuickPlay(String mode);

    void setMobileLiveParameter(Bundle bundle);

    Bundle getMobileLiveParamerer();

    String getPricyUrl();

    String getPricyBtnName();

    void setBatteryStatus(int status);

    void setBatteryPer(int power);

    void showAnchorAuthResult(Activity activity, int result);

    Flowable<MobileLiveProtocol.AnchorChangeInfoRsp> chaneAnchorInfoRequest(boolean screenshot, String title, String url);

    void queryAnchorScreenshotRequest(String channelId);

    void stopMobileLiveToChannel();

    void notifyStopCurrentLive();

    long getLastLiveTime();

    void stopLiveLinkMic();

    void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback cb);
}
