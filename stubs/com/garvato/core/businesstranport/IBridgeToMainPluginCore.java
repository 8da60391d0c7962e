package com.garvato.core.businesstranport;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's bridge to the main app's screens: records each request; the stand-in host has no web pages. */
public class IBridgeToMainPluginCore {
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public BaseLinkFragment createWebViewFragment(String url, boolean showProgress) {
        calls.add("createWebViewFragment " + url);
        return null;
    }

    public IWebViewFragmentInterface getWebViewFragmentMethod(BaseLinkFragment fragment) {
        return null;
    }

    public void navToLiveRoomManage(Activity activity, long topSid, long subSid) {
        calls.add("navToLiveRoomManage " + topSid + " " + subSid);
    }

    public void navToLiveRoomManage(Activity activity, long topSid, long subSid, boolean newTab) {
        calls.add("navToLiveRoomManage " + topSid + " " + subSid + " " + newTab);
    }

    public void navToLiveRoomSetting(Activity activity, long topSid, long subSid) {
        calls.add("navToLiveRoomSetting " + topSid + " " + subSid);
    }

    public void showLoginDialog(Activity activity) {
        calls.add("showLoginDialog");
    }

    public void sendNewLogUploadFeedback(Context context, String time, String logPath, String content, String from,
                                         String contact, String imagePath) {
        calls.add("sendNewLogUploadFeedback " + time + " " + content + " " + from);
    }
}
