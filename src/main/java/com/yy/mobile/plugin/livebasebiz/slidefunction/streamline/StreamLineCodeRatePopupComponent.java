/*
 * Dialog fragment that lets the viewer pick a stream line and a video quality on that line.
 * onCreateView builds a vertical list backed by StreamLineAdapter; initData fills it from
 * AudienceVideoQualityManager's full line list and its current line, source and quality. Tapping a
 * quality checks the network, may set a line-change loading state, sends two statistic events,
 * asks the manager to switch, updates the selection and dismisses the dialog. While it is
 * registered, quality-list updates and line breaks reload the adapter through initData(true). The
 * window slides in at the right in landscape or at the bottom in portrait, and it is resized on
 * every onResume.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.streamline;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFunctionStatistic;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.AudienceVideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.line.StreamLineBrokenListener;
import com.yy.mobile.sdkwrapper.flowmanagement.api.line.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.IAudienceVideoQualityChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.LineQualityObj;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.athena.util.toast.ToastUtil;

/**
 * 码率选择弹框(线路 + 视频质量)
 *
 */
public class StreamLineCodeRatePopupComponent extends BasePopupComponent implements IAudienceVideoQualityChangeListener, StreamLineBrokenListener {

    private static final String TAG = "StreamLineCodeRatePopupComponent";
    /**
     * Set in onCreateView; setWindowSize checks for null before adjusting its top margin.
     */
    private RecyclerView mRecycleView;
    /**
     * Created by initAdapter in onCreateView. Until then initData does nothing, so early listener
     * callbacks are harmless.
     */
    private StreamLineAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are added in onCreate and removed in onDestroy, and both callbacks below go
        // through initData(true).
        AudienceVideoQualityManager.getInstance().addVideoQualityChangeListener(this);
        StreamLineManager.getInstance().addLineBrokenListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudienceVideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
        StreamLineManager.getInstance().removeLineBrokenListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化弹窗样式
        setStyle(STYLE_NORMAL, 16973833);
        View root = inflater.inflate(R.layout.layout_streamline_dialog, container, false);
        mRecycleView = root.findViewById(R.id.lines_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // initAdapter must run before setPopupParentView because it creates mAdapter. Its first
        // data load skips notifying, since the adapter is not attached to the list yet.
        initAdapter();
        mAdapter.setPopupParentView(root);
        mRecycleView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onResume() {
        // The size is applied each time the fragment resumes, before super.onResume, so the window
        // matches the orientation in effect at that moment.
        setWindowSize();
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A failure to show is logged instead of being thrown to the caller, such as the module's
        // click listener.
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
        } finally {
            AudienceVideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
            StreamLineManager.getInstance().removeLineBrokenListener(this);
        }
    }

    private void setWindowSize() {
        // Worked case: in landscape the window is 340dp wide and full height, and the list's top
        // margin is 0. In portrait the window is full width and 230dp tall, and a top margin of
        // -15dp pulls the list up.
        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        Dialog dialog = getDialog();
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if(window!=null) {
            lWindowParams.copyFrom(window.getAttributes());
        }

        RelativeLayout.LayoutParams layoutParamsRecycleView = null;
        if (mRecycleView != null) {
            // The cast assumes that the list's parent in layout_streamline_dialog is a
            // RelativeLayout.
            layoutParamsRecycleView = (RelativeLayout.LayoutParams) mRecycleView.getLayoutParams();
        }


        int w;
        int h;
        if (isLandscape) {
            w = (int) ResolutionUtils.convertDpToPixel(340, getContext());
            h = ViewGroup.LayoutParams.MATCH_PARENT;

            if (layoutParamsRecycleView != null) {
                layoutParamsRecycleView.topMargin = 0;
            }

            lWindowParams.width = (int) ResolutionUtils.convertDpToPixel(340, getContext());
            lWindowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
            h = (int) ResolutionUtils.convertDpToPixel(230, getContext());

            lWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lWindowParams.height = (int) ResolutionUtils.convertDpToPixel(230, getContext());

            if (layoutParamsRecycleView != null) {
                layoutParamsRecycleView.topMargin = -(int) ResolutionUtils.convertDpToPixel(15, getContext());
            }
        }

        // The window size comes from w and h, the values picked for the current orientation.
        window.setLayout(w, h);
        // Setting the layout params again requests a new layout, so the changed top margin takes
        // effect.
        if (mRecycleView != null && layoutParamsRecycleView != null) {
            mRecycleView.setLayoutParams(layoutParamsRecycleView);
        }
    }

    private void initAdapter() {
        mAdapter = new StreamLineAdapter();
        // false because the adapter is not attached to the RecyclerView yet, so there are no rows
        // to rebind.
        initData(false);
        mAdapter.setOnItemClickListener(new StreamLineAdapter.OnItemClickListener() {
            @Override
            public void onClick(int lineNum, int source, AudienceVideoQuality quality) {
                MLog.info(TAG, "onclick switch quality, line: %d, source: %d, quality: %s", lineNum, source, quality);
                // Without a network the switch is refused with a toast, and the dialog stays open.
                if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                    MLog.info(TAG, "onclick switch line, but network is not available");
                    ToastUtil.showToast("网络不给力");
                    return;
                }

                // The loading state and the switch report come before switchVideoQuality, because
                // the report reads the still-selected quality as the "from" value.
                showMediaVideoLoading();

                // report
                statSwitchVideoQuality(AudienceVideoQualityManager.getInstance().getSelectedVideoQuality(), quality);

                AudienceVideoQualityManager.getInstance().switchVideoQuality(quality, lineNum, source);
                // The adapter's selection is updated at once, without waiting for the manager's
                // change callback, and then every row rebinds.
                mAdapter.setCurrentStream(lineNum, source, quality);
                mAdapter.notifyDataSetChanged();

                statisticReport();

                // Dismissing while allowing state loss still works if the click arrives after the
                // host activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }



    private void statSwitchVideoQuality(AudienceVideoQuality from, AudienceVideoQuality to) {
        Map<String, String> extend = new HashMap<>();
        // A null quality is reported as "-1". Example: switching from null to a quality whose
        // value is 3 sends key1="-1" and key2="3".
        String fromValue = from == null ? "-1" : from.getValue() + "";
        String toValue = to == null ? "-1" : to.getValue() + "";
        extend.put("key1", fromValue);
        extend.put("key2", toValue);
        CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic("56001", "0016", extend);
    }

    /**
     * 游戏模板统计上报
     */
    private void statisticReport() {
        // Sent once per accepted switch click, keyed by the logged-in user's uid.
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), SlideFunctionStatistic.EVENT_ID_LIVE_GAME_TEMPLATE, SlideFunctionStatistic.EVENT_LABEL_GAME_TPL_SWITCH_CODE_LINE);
    }

    private void showMediaVideoLoading() {
        boolean isAllVideoStop = VideoPlayStatusEventHandler.getInstance().isAllVideoStop();
        MLog.info(TAG, "showMediaVideoLoading:" + isAllVideoStop);

        // The line-change loading flag is set only when some video is still playing and a channel
        // is joined. Otherwise no loading state is shown.
        if (!isAllVideoStop && ChannelApi.Factory.get().getChannelState() != ChannelState.No_Channel) {
            MLog.info(TAG, "showMediaVideoLoading");
            CoreFactory.getCore(IChannelBusinessLinkCore.class).setSelectChangeLineState(true);
        }
    }

    private void initData(boolean notifyChanged) {
        if (mAdapter != null) {
            // The whole row list is replaced on each call; the adapter keeps a reference to the
            // list the manager returns.
            List<LineQualityObj> linesQualities = AudienceVideoQualityManager.getInstance().getFullQualityVideoLines();
            MLog.info(TAG, "initData Adapter full linesQualities:%s", linesQualities);
            mAdapter.setData(linesQualities);

            // The current line, source and quality are re-read together, so the selection matches
            // the freshly loaded rows.
            int curLine = AudienceVideoQualityManager.getInstance().getCurrentVideoLine();
            int source = AudienceVideoQualityManager.getInstance().getCurrentVideoSource();
            AudienceVideoQuality curQuality = AudienceVideoQualityManager.getInstance().getSelectedVideoQuality();
            MLog.info(TAG, "initData current line and quality: %s, %s", curLine, curQuality);
            mAdapter.setCurrentStream(curLine, source, curQuality);
            MLog.info(TAG, "initData notifyChanged: %b", notifyChanged);
            // Listener callbacks pass true so the visible rows rebind; the first load from
            // initAdapter passes false.
            if (notifyChanged) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        // A touch outside the dialog dismisses it. The dialog has no title bar, its window keeps
        // the full-screen flag, and nothing behind it is dimmed.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.half_bottom_dialog_dark_background);

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Orientation is read once, when the dialog is created. Landscape uses the right-slide
            // animation at the right edge; portrait uses the default animation at the bottom.
            if (isLandscape) {
                dialogWindow.setWindowAnimations(R.style.DialogAnimationRightSlide);
                dialogWindow.setGravity(Gravity.RIGHT);
            } else {
                dialogWindow.setWindowAnimations(R.style.DialogAnimation);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }

        return dialog;
    }

    @Override
    public void onUpdateAvaliableVideoQualities(List<LineQualityObj> videoQualities) {
        MLog.info(TAG, "onUpdateAvaliableVideoQualities videoQualities:%s", videoQualities);
        // The passed list is only logged. initData re-reads everything from the manager, so the
        // current line, source and quality are refreshed as well.
        initData(true);
    }

    @Override
    public void onCurrentLineBroken(int brokenLine) {
        MLog.info(TAG, "onCurrentLineBroken brokenLine:%d", brokenLine);
        // After a break the manager's current line may have changed, so the rows and the selection
        // are reloaded from it.
        initData(true);
    }
}
