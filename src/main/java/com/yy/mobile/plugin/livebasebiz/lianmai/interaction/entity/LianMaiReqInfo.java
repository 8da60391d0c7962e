/*
 * Carries the parameters of one request between an inviter and an invitee. The user and channel
 * ids, per-side sid/ssid pairs, a retry policy and an error code are fixed once built, while a
 * connect id and the refuse, cancel and end types stay settable afterwards. Instances are made
 * only through the nested builder, whose build passes every builder field into the private
 * constructor. Fields the builder never set keep Java defaults: 0 for numbers and null for the
 * retry policy and strings.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai.interaction.entity;

import com.garvato.core.ent.EntRetryPolicy;

public class LianMaiReqInfo {

    /**
     * Is 0 when the builder was made with the six-argument constructor, because that constructor
     * does not set uid.
     */
    private final long mUid;
    private final long mInviter;
    private final long mInviterSid;
    private final long mInviterSsid;
    private final long mInvitee;
    private final long mInviteeSid;
    private final long mInviteeSsid;
    private final long mTopcid;
    private final long mSubcid;
    /**
     * Null unless entRetryPolicy was called on the builder.
     */
    private final EntRetryPolicy mEntRetryPolicy;
    private final String mErrCode;
    /**
     * These four fields are the only mutable state, and the setters below change them after build,
     * so every holder of a shared instance sees the others' updates.
     */
    private String connectId;
    private int refuseType;
    private int cancelType;
    private int endType;

    /**
     * Copies field by field, so changes made to the builder after build do not reach this
     * instance; the builder's invitor* fields map to the mInviter* fields here.
     */
    private LianMaiReqInfo(LianMaiReqBuilder builder) {
        mUid = builder.mUid;
        mInviter = builder.mInviter;
        mInvitee = builder.mInvitee;
        mTopcid = builder.mTopcid;
        mSubcid = builder.mSubcid;
        mEntRetryPolicy = builder.mEntRetryPolicy;
        mErrCode = builder.mErrCode;
        connectId = builder.connectId;
        refuseType = builder.refuseType;
        cancelType = builder.cancelType;
        mInviterSid = builder.invitorSid;
        mInviterSsid = builder.invitorSsid;
        mInviteeSid = builder.inviteeSid;
        mInviteeSsid = builder.inviteeSsid;
        endType = builder.endType;
    }

    public String getConnectId() {
        return connectId;
    }

    public int getRefuseType() {
        return refuseType;
    }

    public int getCancelType() {
        return cancelType;
    }

    public long getInviterSid() {
        return mInviterSid;
    }

    public long getInviterSsid() {
        return mInviterSsid;
    }

    public long getInviteeSid() {
        return mInviteeSid;
    }

    public long getInviteeSsid() {
        return mInviteeSsid;
    }

    public int getEndType() {
        return endType;
    }

    public long getUid() {
        return mUid;
    }

    public long getInviter() {
        return mInviter;
    }

    public long getInvitee() {
        return mInvitee;
    }

    public long getTopcid() {
        return mTopcid;
    }

    public long getSubcid() {
        return mSubcid;
    }

    public EntRetryPolicy getEntRetryPolicy() {
        return mEntRetryPolicy;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public void setRefuseType(int refuseType) {
        this.refuseType = refuseType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    /**
     * Collects values for a LianMaiReqInfo; every setter returns the builder so calls chain, and
     * each build call makes a new instance from the builder's current values.
     */
    public static class LianMaiReqBuilder {

        /**
         * Not final, unlike mInviter and mInvitee, because only the five-argument constructor
         * assigns it.
         */
        private long mUid;
        private final long mInviter;
        private final long mInvitee;
        private long mTopcid;
        private long mSubcid;
        private EntRetryPolicy mEntRetryPolicy;
        private String mErrCode;
        private String connectId;
        private int refuseType;
        private int cancelType;
        private long invitorSid;
        private long invitorSsid;
        private long inviteeSid;
        private long inviteeSsid;
        private int endType;

        /**
         * Sets uid and the channel ids; the four sid/ssid values stay 0 unless their setters are
         * called.
         */
        public LianMaiReqBuilder(long uid, long inviter, long invitee, long topcid, long subcid) {
            this.mUid = uid;
            this.mInviter = inviter;
            this.mInvitee = invitee;
            this.mTopcid = topcid;
            this.mSubcid = subcid;
        }

        /**
         * Leaves uid, topcid and subcid at 0; topSid and subSid can fill the channel ids, but uid
         * has no setter, so a request built this way carries uid 0.
         */
        public LianMaiReqBuilder(long inviter, long invitee,
                                 long invitorSid, long invitorSsid, long inviteeSid, long inviteeSsid) {
            this.mInviter = inviter;
            this.mInvitee = invitee;
            this.invitorSid = invitorSid;
            this.invitorSsid = invitorSsid;
            this.inviteeSid = inviteeSid;
            this.inviteeSsid = inviteeSsid;
        }

        /**
         * Writes the same field the first constructor fills from topcid, so calling it after that
         * constructor overwrites that value; subSid does the same for subcid.
         */
        public LianMaiReqBuilder topSid(long topSid) {
            this.mTopcid = topSid;
            return this;
        }

        public LianMaiReqBuilder subSid(long subSid) {
            this.mSubcid = subSid;
            return this;
        }

        public LianMaiReqBuilder entRetryPolicy(EntRetryPolicy policy) {
            this.mEntRetryPolicy = policy;
            return this;
        }

        public LianMaiReqBuilder errCode(String errCode) {
            this.mErrCode = errCode;
            return this;
        }

        public LianMaiReqBuilder cancelType(int cancelType) {
            this.cancelType = cancelType;
            return this;
        }

        public LianMaiReqBuilder refuseType(int refuseType) {
            this.refuseType = refuseType;
            return this;
        }

        public LianMaiReqBuilder connectId(String connectId) {
            this.connectId = connectId;
            return this;
        }

        public LianMaiReqBuilder invitorSid(long invitorSid) {
            this.invitorSid = invitorSid;
            return this;
        }

        public LianMaiReqBuilder invitorSsid(long invitorSsid) {
            this.invitorSsid = invitorSsid;
            return this;
        }

        public LianMaiReqBuilder inviteeSid(long inviteeSid) {
            this.inviteeSid = inviteeSid;
            return this;
        }

        public LianMaiReqBuilder inviteeSsid(long inviteeSsid) {
            this.inviteeSsid = inviteeSsid;
            return this;
        }

        public LianMaiReqBuilder endType(int endType) {
            this.endType = endType;
            return this;
        }

        public LianMaiReqInfo build() {
            return new LianMaiReqInfo(this);
        }
    }

    /**
     * Includes every field, mutable ones at their current values, with strings in single quotes so
     * a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "LianMaiReqInfo{" +
                "mUid=" + mUid +
                ", mInviter=" + mInviter +
                ", mInviterSid=" + mInviterSid +
                ", mInviterSsid=" + mInviterSsid +
                ", mInvitee=" + mInvitee +
                ", mInviteeSid=" + mInviteeSid +
                ", mInviteeSsid=" + mInviteeSsid +
                ", mTopcid=" + mTopcid +
                ", mSubcid=" + mSubcid +
                ", mEntRetryPolicy=" + mEntRetryPolicy +
                ", mErrCode='" + mErrCode + '\'' +
                ", connectId='" + connectId + '\'' +
                ", refuseType=" + refuseType +
                ", cancelType=" + cancelType +
                ", endType=" + endType +
                '}';
    }
}
