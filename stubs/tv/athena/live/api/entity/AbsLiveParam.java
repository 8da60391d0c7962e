/** Stand-in for the athena live SDK's AbsLiveParam: the params shared by every start-live call. */
package tv.athena.live.api.entity;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;

public class AbsLiveParam {
    private int liveBzType;
    private int liveType;
    private long uid;
    private ChannelNum channelInfo;
    private String templateId;
    private Lpfm2ClientBase.BaseReq baseReq;
    private String bzExtend;

    public int getLiveBzType() {
        return liveBzType;
    }

    public void setLiveBzType(int liveBzType) {
        this.liveBzType = liveBzType;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public ChannelNum getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelNum channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Lpfm2ClientBase.BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(Lpfm2ClientBase.BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public String getBzExtend() {
        return bzExtend;
    }

    public void setBzExtend(String bzExtend) {
        this.bzExtend = bzExtend;
    }
}
