package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLiveModeChanged_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_replayReportFinish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_replayReport_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.LeaveReplayInfo;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onCleanAllReplayInfo_EventArgs;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriProvider;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.mobilelive.AnchorReplayInfo;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveTanmuInfo;
import com.garvato.core.mobilelive.Photo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {

    private boolean mIsMobileLiveTitleEditable = true;
    //用于记录手机直播是否预检成功
    private boolean mIsMobileLivePreviewSucceed = false;

    //去重的缓存
    private Map<Long,Long> mQureyingBasicUserInfoUidMap = Collections.synchronizedMap(new HashMap<>());

    private boolean mIsCameraFront = true;
    private int mOpenLiveMode = 3;

    @Override
    public void setOpenLiveMode(int openLiveMode) {
        if (mOpenLiveMode != openLiveMode) {
            MLog.info("MobileLiveCoreImpl", "setOpenLiveMode: %d to %d", mOpenLiveMode, openLiveMode);
            mOpenLiveMode = openLiveMode;
            CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(mOpenLiveMode == 3);
            RxBus.getDefault().post(new IMobileLiveClient_onLiveModeChanged_EventArgs(mOpenLiveMode));
        }
    }

    @Override
    public void getReplayNum(long uid) {
        MobileLiveProtocol.QueryReplayNumReq req = new MobileLiveProtocol.QueryReplayNumReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "QueryReplayNumReq: req = " + req.toString());
    }

    @Override
    public void setMobileLiveTitle(String title) {
        MobileLiveProtocol.AnchorAlterTitleReq req = new MobileLiveProtocol.AnchorAlterTitleReq();
        req.title = title;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5 * 1000, 1, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "setMobileLiveTitle: req = " + req.toString());
    }

    @Override
    public void deleteMobileLiveReplayHistories(List<String> pidList) {
        if (pidList == null) {
            MLog.info("MobileLiveCoreImpl", "deleteMobileLiveReplayHistories: pidList = null");
            return;
        }

        MobileLiveProtocol.DeleteRecordHistoryReq req = new MobileLiveProtocol.DeleteRecordHistoryReq();
        req.pidList.addAll(pidList);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "deleteMobileLiveReplayHistories: req = " + req.toString());
    }

    private Map<Integer, List<MobileLiveTanmuInfo>> parseMobileLiveTanmuListItem(Map<Uint32, MobileLiveProtocol.MobileLiveTanmuList> content) {
        if (content == null) {
            return null;
        }

        Map<Integer, List<MobileLiveTanmuInfo>> infos = new HashMap<Integer, List<MobileLiveTanmuInfo>>();
        Iterator iterator = content.keySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                List<MobileLiveTanmuInfo> listinfo = new ArrayList<MobileLiveTanmuInfo>();
                Uint32 key = (Uint32) iterator.next();
                MobileLiveProtocol.MobileLiveTanmuList textList = content.get(key);
                if (textList != null) {
                    List<MobileLiveProtocol.MobileLiveTanmuInfoMarshall> contents = textList.content;

                    List<String> nickList = new ArrayList<>();
                    String nickListStr;
                    if (textList.extendInfo.containsKey("nicks")) {
                        nickListStr = (String) textList.extendInfo.get("nicks");
                        try {
                            nickList = JsonParser.parseJsonList(nickListStr, String.class);
                        }catch (Exception e) {
                            MLog.error("MobileLiveCoreImpl", e);
                        }
                    }

                    if (contents != null) {
                        for (int i = 0; i < contents.size(); i++) {
                            MobileLiveTanmuInfo tempTanmuInfo = new MobileLiveTanmuInfo();
                            MobileLiveProtocol.MobileLiveTanmuInfoMarshall data = contents.get(i);
                            if (data != null) {
                                tempTanmuInfo.uid = data.uid.longValue();
                                tempTanmuInfo.content = data.content;
                                if(nickList.size()>i && nickList.get(i)!=null){
                                    tempTanmuInfo.name = nickList.get(i);
                                }
                                listinfo.add(tempTanmuInfo);
                            }
                        }
                        infos.put(key.intValue(), listinfo);
                    }

                }
            }
        }

        return infos;
    }

    /***
     * 重置虚拟用户的值
     */
    public void resetVirtualAudienceIntervel() {
        mQureyingBasicUserInfoUidMap.clear();
        mVirtualUserList.clear();
        mVirtualUserCount = 0;
        updateOnlineUserList();
    }

    private LeaveReplayInfo parseLeaveReplayInfo(List<java.util.Map<String, String>> listData) {
        if (listData != null && listData.size() > 0) {
            LeaveReplayInfo info = new LeaveReplayInfo();
            info.replayList = new ArrayList<LeaveReplayInfo.LeaveReplayPageInfo>();

            for (Map<String, String> data : listData) {
                if (data != null && data.size() > 0) {
                    try {
                        LeaveReplayInfo.LeaveReplayPageInfo itemData = getLeaveReplayPageInfo(data);
                        info.replayList.add(itemData);
                    } catch (Exception ex) {
                        MLog.error("MobileLiveCoreImpl", ex);
                    }
                }
            }
            MLog.info("MobileLiveCoreImpl", "LeaveReplayInfo=" + info);
            return info;
        }

        return null;
    }

    @androidx.annotation.NonNull
    private LeaveReplayInfo.LeaveReplayPageInfo getLeaveReplayPageInfo(Map<String, String> data) {
        LeaveReplayInfo.LeaveReplayPageInfo itemData = new LeaveReplayInfo.LeaveReplayPageInfo();
        itemData.anchorUid = StringUtils.safeParseLong(data.get("uid"));
        itemData.ballotCount = StringUtils.safeParseInt(data.get("ballot"));
        itemData.guestCount = StringUtils.safeParseInt(data.get("viewer"));
        itemData.recordViewer = StringUtils.safeParseInt(data.get("record_viewer"));
        itemData.title = data.get("title");
        itemData.startTime = StringUtils.safeParseLong(data.get("t_begin"));
        itemData.endTime = StringUtils.safeParseLong(data.get("t_end"));
        itemData.videoUrl = data.get("video_url");
        itemData.imageUrl = data.get("image_url");
        itemData.flag = StringUtils.safeParseInt(data.get("flag"));
        itemData.liveId = data.get("live_id");
        String locationValue = data.get("1");
        if (!TextUtils.isEmpty(locationValue)) {
            itemData.location = locationValue;
        } else {
            itemData.location = data.get("position");
        }
        return itemData;
    }

    private AnchorReplayInfo parseAnchorReplayInfo(List<java.util.Map<String, String>> listData, int isLastPage) {
        if (listData != null && listData.size() > 0) {
            AnchorReplayInfo info = new AnchorReplayInfo();
            info.isLastPage = isLastPage;
            info.replayList = new ArrayList<AnchorReplayInfo.AnchorReplayPageInfo>();
            info.page = 1;

            for (Map<String, String> data : listData) {
                if (data != null && data.size() > 0) {
                    try {
                        AnchorReplayInfo.AnchorReplayPageInfo itemData = getAnchorReplayPageInfo(data);
                        info.replayList.add(itemData);
                    } catch (Exception ex) {
                        MLog.error("MobileLiveCoreImpl", ex);
                    }
                }
            }
            MLog.info("MobileLiveCoreImpl", "AnchorReplayInfo=" + info);
            return info;
        }

        return null;
    }

    @androidx.annotation.NonNull
    private AnchorReplayInfo.AnchorReplayPageInfo getAnchorReplayPageInfo(Map<String, String> data) {
        AnchorReplayInfo.AnchorReplayPageInfo itemData = new AnchorReplayInfo.AnchorReplayPageInfo();
        itemData.anchorUid = StringUtils.safeParseLong(data.get("uid"));
        itemData.ballotCount = StringUtils.safeParseInt(data.get("ballot"));
        itemData.guestCount = StringUtils.safeParseInt(data.get("viewer"));
        itemData.recordViewer = StringUtils.safeParseInt(data.get("record_viewer"));
        itemData.title = data.get("title");
        itemData.startTime = StringUtils.safeParseLong(data.get("t_begin"));
        itemData.endTime = StringUtils.safeParseLong(data.get("t_end"));
        itemData.videoUrl = data.get("video_url");
        itemData.imageUrl = data.get("image_url");
        itemData.flag = StringUtils.safeParseInt(data.get("flag"));
        itemData.liveId = data.get("live_id");
        itemData.vr = StringUtils.safeParseInt(data.get("vr"));
        String locationValue = data.get("1");
        if (!TextUtils.isEmpty(locationValue)) {
            itemData.location = locationValue;
        } else {
            itemData.location = data.get("position");
        }
        return itemData;
    }

    @Override
    public boolean getMobileLiveTitleEditable() {
        return mIsMobileLiveTitleEditable;
    }

    @Override
    public void setMobileLiveTitleEditable(boolean isMobileLiveTitleEditable) {
        mIsMobileLiveTitleEditable = isMobileLiveTitleEditable;
    }

    @Override
    public void anchorQueryPredict() {
        MobileLiveProtocol.AnchorQueryPredictReq req = new MobileLiveProtocol.AnchorQueryPredictReq();
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorQueryPredict: req = " + req.toString());
    }

    @Override
    public void anchorStartPredict(long previewId, String programId) {
        MobileLiveProtocol.AnchorStartPredictReq req = new MobileLiveProtocol.AnchorStartPredictReq();
        req.programId = programId;
        req.previewId = Uint32.toUInt(previewId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorStartPredict: req = " + req.toString());
    }

    @Override
    public void addLocalLike() {

    }

    @Override
    public boolean isMobileLivePreviewSucceed() {
        return mIsMobileLivePreviewSucceed;
    }

    @Override
    public void anchorAbandonPredict(long previewId) {
        MobileLiveProtocol.AnchorAbandonPredictReq req = new MobileLiveProtocol.AnchorAbandonPredictReq();
        req.previewId = Uint32.toUInt(previewId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorAbandonPredict: req = " + req.toString());
    }

    @Override
    public long getCurrentOnlineCount() {
        return ChannelApi.Factory.get()
                .getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount;
    }

    /***
     * 获取文件上传的 toke
     */
    @Override
    public Flowable<MobileLiveProtocol.GetBs2TokenRsp> getBs2TokenReq(String fileName) {
        MobileLiveProtocol.GetBs2TokenReq getBs2TokenReq = new MobileLiveProtocol.GetBs2TokenReq();
        getBs2TokenReq.filename = fileName;
        MLog.info("MobileLiveCoreImpl", "getBs2TokenReq: req = " + getBs2TokenReq.toString());
        return CoreFactory.getEntCore().sendAsFlowable(MobileLiveProtocol.GetBs2TokenRsp.class, getBs2TokenReq);
    }

    @Override
    public Flowable<String> uploadPhoto(final Photo photoInfo) {
        final String uploadUrl = "http://mobilelivephoto" + UriProvider.BS2_SUB_HOST + File.separator + photoInfo.photoFile.getName();
        final String downLoadUrl = "http://mobilelivephoto" + UriProvider.BS2_DL_SUB_HOST + File.separator + photoInfo.photoFile.getName();
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                if (photoInfo.photoFile.exists()) {
                    FileUploadRequest rq = new FileUploadRequest(uploadUrl, null, new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info("MobileLiveCoreImpl", "onResponse [uploadToBS2SingleFile].onResponse=" + response);
                            emitter.onNext(downLoadUrl);
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            emitter.onError(error);
                            MLog.info("MobileLiveCoreImpl", "onResponse [uploadToBS2SingleFile].onErrorResponse");
                            if (error != null) {
                                String resultCode = "-1";
                                ResponseData responseData = error.responseData;
                                if (responseData != null) {
                                    resultCode = responseData.statusCode + "";
                                }
                                MLog.info("onErrorResponse", "[uploadToBS2SingleFile].error=" + error.getMessage() + ",code=" + resultCode);

                            }
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo info) {
                            MLog.info("MobileLiveCoreImpl", "onProgress [uploadToBS2SingleFile].process=" + info.getProgress());
                        }
                    }, photoInfo.photoFile) {
                        @Override
                        public String getThresholdType() {
                            return "DEFAULT";
                        }
                    };
                    rq.getHeaders().put("Authorization", photoInfo.token);
                    rq.getHeaders().put("Content-Type", "image/jpeg");
                    rq.setMethod(2);
                    rq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 0));
                    RequestManager.instance().submitRequest(rq);
                    MLog.info("MobileLiveCoreImpl", "request=" + rq);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void queryRecentLive() {
        MobileLiveProtocol.QueryRecentLiveReq req = new MobileLiveProtocol.QueryRecentLiveReq();
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryRecentLive: req = " + req.toString());
    }

    @Override
    public void queryLiveSetRecordReq(String programId) {
        MobileLiveProtocol.QueryLiveSetRecordReq req = new MobileLiveProtocol.QueryLiveSetRecordReq();
        req.programId = programId;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(10 * 1000, 0, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "queryLiveSetRecordReq: req = " + req.toString());
    }

    @Override
    public void cleanAllReplayInfo(String programId) {
        resetVirtualAudienceIntervel();

        RxBus.getDefault().post(new IMobileLiveClient_onCleanAllReplayInfo_EventArgs());

        if (!BlankUtil.isBlank(programId)) {
            CoreFactory.getCore(IMobileLiveCore.class).requestTapeFansCount(programId);
        }
    }

    @Override
    public boolean isCameraFront() {
        return mIsCameraFront;
    }

    @Override
    public void setCameraFront(boolean isFront) {
        mIsCameraFront = isFront;
    }

    private LinkedList<Long> mVirtualUserList = new LinkedList<>();

    // 虚拟用户在线的人数
    private long mVirtualUserCount;

    @Override
    public List<Long> getVirtualUserList() {
        if (mVirtualUserList != null) {
            try {
                return mVirtualUserList.subList(0, (int) mVirtualUserCount);
            } catch (Throwable e) {
                MLog.error("MobileLiveCoreImpl", "Empty Catch on getVirtualUserList", e);
            }

        }
        return mVirtualUserList;
    }

    @Override
    public void requestMobileSwitch(String url) {

    }

    @Override
    public void requestChannelShareTips() {

    }

    @Override
    public void requestChannelShareTipsParam() {

    }

    @Override
    public void reportReplay() {
        RxBus.getDefault().post(new IMobileLiveClient_replayReport_EventArgs());
    }

    @Override
    public void reportReplayFinish() {
        RxBus.getDefault().post(new IMobileLiveClient_replayReportFinish_EventArgs());
    }

    @Override
    public boolean checkRecordAuth() {
        int audioSource = MediaRecorder.AudioSource.MIC;
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//音频格式
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            audioRecord.startRecording();
        } catch (Throwable e) {
            MLog.error("MobileLiveCoreImpl", e);
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
                && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            audioRecord.release();
            return false;
        }

        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            audioRecord.release();
            return true;
        }
        byte[] bytes = new byte[bufferSizeInBytes];
        int readSize = audioRecord.read(bytes, 0, 1024);

        if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                || readSize <= 0) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }

    /***
     * 这里是使用Camera的open函数，如果没有权限，将会抛出异常
     */
    @Override
    public boolean checkCameraAuth() {
        boolean isCameraFront = CommonPref.instance().getBoolean("camera_facing", true);
        boolean cameraAuth = false;
        int cameraID = -1;
        int cameraCount = 0;

        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if ((isCameraFront && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ||
                        (!isCameraFront && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraID = camIdx;
                    break;
                }
            }
        } catch (Throwable e) {
            MLog.error("MobileLiveCoreImpl", "CameraInfo:", e);
        }
        if (cameraID == -1) {
            cameraID = 0;
        }

        for (int i = 0; i < 3; i++) {
            Camera camera = null;
            try {
                camera = Camera.open(cameraID);
                Camera.Parameters mParameters = camera.getParameters();
                camera.setParameters(mParameters);
                cameraAuth = true;
                MLog.info("MobileLiveCoreImpl", "openCamera OK cameraID:" + cameraID + " try time=" + i);
                return cameraAuth;
            } catch (Exception e) {
                cameraAuth = false;
                MLog.error("MobileLiveCoreImpl", "openCamera cameraID:" + cameraID + " try time=" + i + " " + e);
            } finally {
                if (camera != null) {
                    try {
                        camera.release();
                        camera = null;
                    } catch (Exception e) {
                        MLog.error("MobileLiveCoreImpl", "checkRecordAuth release IOException ",e);
                    }

                }
            }
        }
        return cameraAuth;
    }

}
