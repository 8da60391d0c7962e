/*
 * Shows the plugin center as a dimmed, bottom-anchored, full-width dialog with a plugin list
 * supplied by the presenter and a top banner. onCreateDialog sizes the window from the plugin
 * count already cached in IPluginCenterCore, and setComponentSize(int) can resize it later.
 * onViewCreated wires the views and then passes the fragment arguments to the presenter. The
 * public setters toggle the authority button, loading indicator and no-data tip. The banner is
 * fetched only for mobile-live users in portrait, otherwise a placeholder is shown. Tapping a
 * banner item records a statistic, navigates and dismisses.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizQueryPlayRedInfoEventArgs;
import com.yy.mobile.mvp.MvpDialogFragment;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority.AuthorityController;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter.PluginCenterDecoration;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter.PluginCenterPresenter;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 插件管理中心组件
 */
@DelegateBind(presenter = PluginCenterPresenter.class)
public class PluginCenterComponent extends MvpDialogFragment<PluginCenterPresenter, PluginCenterComponent> {

    private static final String TAG = "PluginCenterComponent";

    private static final int TOP_BANNER_HEIGHT = 50;
    private Button mAuthorityBtn;
    private ProgressBar mLoadingProgress;
    private TextView mNodataTipView;
    private RecyclerView mRecyclerView;
    private IComponentRoot mRoot;
    private PluginCenterTopBanner mTopBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 16973834);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Full-screen flag keeps the status bar hidden while the dialog is up.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Together with FLAG_DIM_BEHIND below, this darkens the content behind the dialog to 40%.
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // No view exists yet, so the height comes from the cached plugin count, which is 0 when
        // the core has no plugin info.
        setComponentSize(dialog.getWindow(), getCachedPluginSize());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.entlive_plugincenter_fragment_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAuthorityBtn = (Button) view.findViewById(R.id.entlive_plugincenter_authority);
        mAuthorityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorityController();
            }
        });
        mLoadingProgress = (ProgressBar)view.findViewById(R.id.entlive_plugincenter_view_loading);
        mNodataTipView = (TextView)view.findViewById(R.id.entlive_plugincenter_no_data_tips);
        mTopBanner = view.findViewById(R.id.plugin_center_top_banner);
        initRecyclerView(view);
        initTopBanner();
        // The presenter is notified last, after every view field is assigned and the adapter
        // attached.
        getPresenter().onViewCreated(getArguments());
    }

    /**
     * Opens the banner entry at the clicked position. Empty data or an index past the end is
     * logged and ignored.
     */
    private void jumpTopTo(int index) {
        if (FP.empty(mTopBanner.getData()) || index >= mTopBanner.getData().size()) {
            MLog.error(TAG, "invalid index = " + index);
            return;
        }
        PluginCenterBannerInfo.TopBannerInfo it = (PluginCenterBannerInfo.TopBannerInfo) mTopBanner.getData().get(index);
        Property property = new Property();
        property.putString("banner_id", it.getId());
        // The click is recorded with the banner id before any navigation, so it is counted even
        // when no jump follows.
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51710", "0017", property);
        // For jump type 4 the jump data is shown as dialog text rather than used as a route.
        if (it.getJumpType() == 4) {
            MLog.info(TAG, "open dialog " +it.getJumpData());
            DialogLinkManager dialogLinkManager = new DialogLinkManager(getContext());
            dialogLinkManager.showContentOkDialog(it.getJumpData(), "我知道了", false, false, null);
            return;
        }

        // Any other non-empty jump data is treated as an ARouter path.
        if (!FP.empty(it.getJumpData())){
            MLog.info(TAG, "aRouter jump url " + it.getJumpData());
            ARouter.getInstance().build(it.getJumpData()).navigation(getContext());
            return;
        }

        MLog.error(TAG, "jump url is null, return");
    }

    @SuppressLint("CheckResult")
    private void initTopBanner() {
        mTopBanner.setOnPlaceHolderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Placeholder taps close the dialog only in landscape or when there is no banner
                // data. In portrait with data, the tap does nothing.
                if (isLandscape() || FP.empty(mTopBanner.getData())) {
                    MLog.info(TAG, "on banner clicked dismiss dialog ");
                    dismissAllowingStateLoss();
                }
            }
        });
        mTopBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MLog.info(TAG, "on item click position = " + position + " dismiss");
                jumpTopTo(position);
                // Dismisses whether or not jumpTopTo found something to open.
                dismissAllowingStateLoss();
            }
        });
        //登录用户非手机开播用户时直接显示占位图
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive(true)) {
            MLog.info(TAG, "isLoginUserMobileLive = false");
            mTopBanner.setPlaceHolderVisible(true);
            return;
        }
        //横屏方式显示占位图
        if (!isLandscape()) {
            // The result is observed on the main thread because it updates views. Errors go to
            // RxUtils.errorConsumer and leave the banner as it was.
            getPresenter().requestTopBannerInfo().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PluginCenterBannerInfo>() {
                        @Override
                        public void accept(PluginCenterBannerInfo pluginCenterBannerInfo) throws Exception {
                            // A null result or an empty banner list falls back to the placeholder.
                            if (null != pluginCenterBannerInfo && !FP.empty(pluginCenterBannerInfo.getBannerInfoList())) {
                                mTopBanner.setPlaceHolderVisible(false);
                                // The server-supplied auto-play time becomes the flip interval
                                // before the data is set.
                                mTopBanner.setFlipInterval(pluginCenterBannerInfo.getAutoPlayTime());
                                mTopBanner.setData(pluginCenterBannerInfo.getBannerInfoList());
                            } else {
                                MLog.info(TAG, "data empty set placehoder visible");
                                mTopBanner.setPlaceHolderVisible(true);
                            }
                        }
                    }, RxUtils.errorConsumer(TAG));
        } else {
            mTopBanner.setPlaceHolderVisible(true);
        }
    }


    private void initRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.entlive_plugincenter_recyclerview);
        // Landscape uses a single horizontal row. Portrait uses a three-column grid.
        if (isLandscape()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            int screenWidth = ResolutionUtils.getScreenWidth(getContext());
            // Space left after three 84dp cells, split into six side gaps. Example: a 1080px-wide
            // screen at density 3 gives 84dp = 252px, so (1080 − 756) / 6 = 54px per side; integer
            // division drops any remainder.
            int horizontalPadding = (screenWidth - DimensUtils.dip2pixel(getContext(), 84) * 3) / (3 * 2);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(new PluginCenterDecoration(horizontalPadding));
        }
        // The adapter comes from the presenter, so the list contents are managed there.
        mRecyclerView.setAdapter(getPresenter().getAdapter());
    }

    private int getCachedPluginSize() {
        IPluginCenterCore pluginCenterCore = CoreFactory.getCore(IPluginCenterCore.class);
        // Returns 0 when the core or its plugin info is missing.
        if(null != pluginCenterCore && null != pluginCenterCore.getPluginInfo()) {
            return FP.size(pluginCenterCore.getPluginInfo().plugs);
        }
        return 0;
    }

    /**
     * Resizes an already created dialog. This is a no-op while getDialog() is null.
     */
    public void setComponentSize(int pluginListSize) {
        if(null != getDialog()) {
            setComponentSize(getDialog().getWindow(), pluginListSize);
        }
    }

    private void setComponentSize(Window window, int pluginListSize) {
        // Skipped when there is no window or the hosting activity is no longer valid.
        if (null == window || !ActivityCheckUtils.checkActivityValid(getActivity())) {
            return;
        }
        int height;
        // Landscape is always 210dp. Portrait is 330dp for up to 6 plugins (two grid rows of
        // three) and 350dp for 7 or more.
        if (isLandscape()) {
            height = DimensUtils.dip2pixel(getActivity(), 210);
        } else {
            if (pluginListSize <= 6) {
                height = DimensUtils.dip2pixel(getActivity(), 330);
            } else {
                height = DimensUtils.dip2pixel(getActivity(), 350);
            }
        }
        // Width always matches the parent, and only the height varies.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public boolean isLandscape() {
        // getResources throws when the fragment is not attached, and that case is treated as
        // portrait.
        try {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The slide function menu is hidden before the normal dismiss handling runs.
        if (CoreFactory.getCore(IBasicFunctionCore.class).isSlideFunctionComponentShowing()) {
            CoreFactory.getCore(IBasicFunctionCore.class).hideLiveMenuComponent();
        }
        super.onDismiss(dialog);
    }

    private void showAuthorityController() {
        if(!ActivityCheckUtils.checkActivityValid(getActivity())){
            return;
        }
        // The statistic is sent on every tap, even when the controller is already showing.
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0010");
        AuthorityController authorityController = new AuthorityController();
        // The static isShow flag is set before show so that a second tap cannot open another
        // AuthorityController.
        if (!AuthorityController.isShow) {
            AuthorityController.isShow = true;
            authorityController.show(getActivity().getSupportFragmentManager(), "AuthorityController");
        }
    }

    /**
     * This setter and the two below are no-ops until onViewCreated has assigned the view.
     */
    public void setAuthorityVisibility(int visibility) {
        if(null != mAuthorityBtn) {
            mAuthorityBtn.setVisibility(visibility);
        }
    }

    public void setNodataTipVisibility(int visibility) {
        if(null != mNodataTipView) {
            mNodataTipView.setVisibility(visibility);
        }
    }

    public void setLoadingVisibility(int visibility) {
        if(null != mLoadingProgress) {
            mLoadingProgress.setVisibility(visibility);
        }
    }

    public void setRoot(IComponentRoot root) {
        this.mRoot = root;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing the show transaction after state is saved would throw, so the call is dropped
        // instead.
        if (manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        MLog.info(TAG, "show >>>" + tag);
        // The event is posted only after a real show, never when the call was dropped.
        RxBus.getDefault().post(new SlideBizQueryPlayRedInfoEventArgs());
    }

    /**
     * Checks that the activity is valid and its fragment manager has not saved state, then shows
     * the dialog under a fixed tag.
     */
    public void show(FragmentActivity activity) {
        if(!ActivityCheckUtils.checkActivityValid(activity)){
            return ;
        }
        if (activity.getSupportFragmentManager().isStateSaved()){
            return ;
        }
        show(activity.getSupportFragmentManager(), "PluginCenterComponent");
    }
}
