/*
 * Backs the slide-menu entry for line and bitrate choice. Its click listener hides the live menu
 * and shows a new StreamLineCodeRatePopupComponent on the activity's support fragment manager.
 * getCurrentVideoQualityDesc and getVideoQualityIcon build the entry's text and icon from
 * AudienceVideoQualityManager's current state. setComponentView registers the module with
 * StreamLineManager, and each line break is relayed to an optional LineBrokenCallback. destroy
 * undoes that registration and drops the activity, the callback and the click listener.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.streamline;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.AudienceVideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.line.StreamLineBrokenListener;
import com.yy.mobile.sdkwrapper.flowmanagement.api.line.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import java.lang.ref.WeakReference;

public class StreamLineCodeRateModule extends EmptyEventCompat implements StreamLineBrokenListener {
    private static final String TAG = "StreamLineCodeRateModule";
    /**
     * A weak reference, so the module does not keep the activity alive. getActivity returns null
     * after destroy or once the activity has been collected.
     */
    private WeakReference<Activity> mActivity;
    private LineBrokenCallback mLineBrokenCallback;

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MLog.info(TAG, "StreamLineCodeRatePopupComponent create");
            // The live menu is hidden first, so the popup opens on its own.
            CoreFactory.getCore(IBasicFunctionCore.class).hideLiveMenuComponent();
            // A new popup is created on every click, and it loads fresh line and quality data when
            // it builds its view.
            StreamLineCodeRatePopupComponent streamPopup = new StreamLineCodeRatePopupComponent();
            // The cast relies on the constructor, which only accepts a FragmentActivity.
            FragmentActivity activity = (FragmentActivity) getActivity();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            streamPopup.show(supportFragmentManager, "StreamLineCodeRatePopupComponent");
            MLog.info(TAG, "StreamLineCodeRatePopupComponent after show()");
        }
    };


    public StreamLineCodeRateModule(FragmentActivity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    public void setComponentView(TextView tv) {
        // This adds the line-break registration that destroy later removes. Calling it again adds
        // this module to StreamLineManager once more.
        StreamLineManager.getInstance().addLineBrokenListener(this);
    }

    public void setLineBrokenCallback(LineBrokenCallback callback) {
        this.mLineBrokenCallback = callback;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * 获取当前清晰度描述
     */
    public String getCurrentVideoQualityDesc() {

        AudienceVideoQuality curQuality = AudienceVideoQualityManager.getInstance().getSelectedVideoQuality();
        String lineName = AudienceVideoQualityManager.getInstance().getCurrentLineName();
        return lineName + ": " + getDesc(curQuality);
    }

    private String getDesc(AudienceVideoQuality curQuality) {
        return curQuality.getName();
    }

    /**
     * 获取当前清晰度图标
     */
    public int getVideoQualityIcon() {
        // The selected quality is compared by equals against the four default constants. Any other
        // value, including null, falls back to the SD drawable, the same icon used for
        // DEFAULT_STANDARD.
        AudienceVideoQuality curQuality = AudienceVideoQualityManager.getInstance().getSelectedVideoQuality();
        if (AudienceVideoQuality.DEFAULT_HD.equals(curQuality)) {
            return R.drawable.bg_slide_function_component_video_quality_hd;
        } else if (AudienceVideoQuality.DEFAULT_STANDARD.equals(curQuality)) {
            return R.drawable.bg_slide_function_component_video_quality_sd;
        } else if (AudienceVideoQuality.DEFAULT_SUPER.equals(curQuality)) {
            return R.drawable.bg_slide_function_component_video_quality_fhd;
        } else if(AudienceVideoQuality.DEFAULT_BLUE_RAY.equals(curQuality)){
            return R.drawable.bg_slide_function_component_video_quality_bd;
        } else {
            return R.drawable.bg_slide_function_component_video_quality_sd;
        }
    }


    /**
     * 当前线路播放断开通知
     *
     * @param brokenLine 断开的线路
     */
    @Override
    public void onCurrentLineBroken(int brokenLine) {
        // brokenLine is not passed on; the callback only learns that the current line broke.
        notifyLineBroken();
    }

    private void notifyLineBroken() {
        // The callback is optional, and it is null again after destroy, in which case a break is
        // ignored.
        if (mLineBrokenCallback != null) {
            mLineBrokenCallback.onCurrentLineBroken();
        }
    }

    public void destroy() {
        MLog.info(TAG, "destroy");
        if (mActivity != null) {
            mActivity = null;
        }
        // This releases the event bindings of the EmptyEventCompat base class before the reference
        // fields are cleared.
        onEventUnBind();
        if (mLineBrokenCallback != null) {
            mLineBrokenCallback = null;
        }
        if (onClickListener != null) {
            onClickListener = null;
        }
        // This removal balances the addLineBrokenListener call in setComponentView, so the shared
        // StreamLineManager instance stops calling this module.
        StreamLineManager.getInstance().removeLineBrokenListener(this);
    }

    public Activity getActivity() {
        // mActivity is set to null by destroy.
        if (mActivity == null) {
            return null;
        }
        return mActivity.get();
    }

    /**
     * Implemented by the module's owner to react when the playing line breaks.
     */
    public interface LineBrokenCallback {
        void onCurrentLineBroken();
    }
}
