/** Stand-in for the start-live module's StartLiveManager: records each call; requests are answered and lives finished by a caller (a test). */
package com.yy.mobile.startlive.api.manager;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.RxBus;
import com.yy.mobile.startlive.event.BaseStartLiveEvent;
import com.yy.mobile.startlive.event.EditLiveChannelInfoRequestDataEvent;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.startlive.event.StartLiveRequestCheckPermissionEvent;
import com.yy.mobile.startlive.event.StartLiveResultEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.entity.StartLiveParam;

public class StartLiveManager {
    private static final StartLiveManager INSTANCE = new StartLiveManager();

    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final PublishProcessor<BaseStartLiveEvent> answers = PublishProcessor.create();
    private String programId;

    public static StartLiveManager getInstance() {
        return INSTANCE;
    }

    public void startLive(StartLiveParam param) {
        calls.add(new Object[]{"startLive", param});
    }

    public void stopLive() {
        calls.add(new Object[]{"stopLive"});
    }

    public void startLiveLunMic(LunMicParam param) {
        calls.add(new Object[]{"startLiveLunMic", param});
    }

    public void stopLiveLunMic() {
        calls.add(new Object[]{"stopLiveLunMic"});
    }

    public void startLiveLinkMic(LinkMicParam param) {
        calls.add(new Object[]{"startLiveLinkMic", param});
    }

    public void stopLiveLinkMic() {
        calls.add(new Object[]{"stopLiveLinkMic"});
    }

    public Flowable<StartLiveRequestBindChannelEvent> bindChannel(long sid, long ssid, int type) {
        calls.add(new Object[]{"bindChannel", sid, ssid, type});
        return answers.ofType(StartLiveRequestBindChannelEvent.class).take(1);
    }

    public Flowable<StartLivePrepareLiveRequestDataEvent> prepareStartLiveData() {
        calls.add(new Object[]{"prepareStartLiveData"});
        return answers.ofType(StartLivePrepareLiveRequestDataEvent.class).take(1);
    }

    public Flowable<EditLiveChannelInfoRequestDataEvent> editLiveChannelInfo(Lpfm2ClientLivepublish.EditLiveChannelInfoReq req) {
        calls.add(new Object[]{"editLiveChannelInfo", req});
        return answers.ofType(EditLiveChannelInfoRequestDataEvent.class).take(1);
    }

    public Flowable<StartLiveRequestCheckPermissionEvent> checkLivePermission(long topSid, long subSid, Lpfm2ClientBase.BaseReq baseReq) {
        calls.add(new Object[]{"checkLivePermission", topSid, subSid, baseReq});
        return answers.ofType(StartLiveRequestCheckPermissionEvent.class).take(1);
    }

    public String getProgramId() {
        return programId;
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }

    /** Answers the pending request whose Flowable emits this event's class. */
    public void answer(BaseStartLiveEvent event) {
        answers.onNext(event);
    }

    /** Ends a start-live call the way the SDK does: keeps the program id and posts StartLiveResultEvent. */
    public void finishStartLive(boolean success, String startLiveType, String programId) {
        this.programId = programId;
        RxBus.getDefault().post(new StartLiveResultEvent(success, startLiveType));
    }
}
