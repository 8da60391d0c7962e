/*
 * Opens the report page for a user through ARouter; the normal and sound entry points differ only
 * in the isSound extra.
 */
package com.yy.mobile.plugin.livebasebiz.livebizimpl;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.livebasebiz.api.LiveReportApi;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;

/**
 * 举报：打开举报页，语音举报带上 isSound
 */
public class LiveReportImpl implements LiveReportApi {

    @Override
    public void showReport(FragmentActivity activity, long reportUid) {
        toReport(activity, reportUid, false);
    }

    @Override
    public void showSoundReport(FragmentActivity activity, long reportUid) {
        toReport(activity, reportUid, true);
    }

    private void toReport(FragmentActivity activity, long reportUid, boolean isSound) {
        // Does nothing for an activity that fails ActivityCheckUtils' check; otherwise the
        // reported uid goes under "uid" and the flag under "isSound".
        if (!ActivityCheckUtils.checkActivityValid(activity)) {
            return;
        }
        ARouter.getInstance().build("/Live/Report")
                .withLong("uid", reportUid)
                .withBoolean("isSound", isSound)
                .navigation(activity);
    }
}
