/*
 * Declares two report screens, general and sound, each shown from an activity for one user id.
 */
package com.duowan.mobile.livebasebiz.api;

import androidx.fragment.app.FragmentActivity;

/**
 * 举报
 */
public interface LiveReportApi {

    void showReport(FragmentActivity activity, long reportUid);

    void showSoundReport(FragmentActivity activity, long reportUid);
}
