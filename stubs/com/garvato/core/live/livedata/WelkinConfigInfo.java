package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the host app's com.garvato.core.live.livedata.WelkinConfigInfo: a welkin audio reply (from JSON, parcelable). */
public class WelkinConfigInfo implements Parcelable {
    public long aid;
    public String nickName;
    public String avatarUrl;
    public String audioUrl;
    public String audioReplyText;
    public String audioTimeText;
    public String audioStatusText;
    public int audioShowCount;

    public WelkinConfigInfo() {
    }

    protected WelkinConfigInfo(Parcel in) {
        aid = in.readLong();
        nickName = in.readString();
        avatarUrl = in.readString();
        audioUrl = in.readString();
        audioReplyText = in.readString();
        audioTimeText = in.readString();
        audioStatusText = in.readString();
        audioShowCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(aid);
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeString(audioUrl);
        dest.writeString(audioReplyText);
        dest.writeString(audioTimeText);
        dest.writeString(audioStatusText);
        dest.writeInt(audioShowCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WelkinConfigInfo> CREATOR = new Creator<WelkinConfigInfo>() {
        @Override
        public WelkinConfigInfo createFromParcel(Parcel in) {
            return new WelkinConfigInfo(in);
        }

        @Override
        public WelkinConfigInfo[] newArray(int size) {
            return new WelkinConfigInfo[size];
        }
    };
}
