/*
 * Fragment for picking mic-queue users and granting them authority. It switches between a guide
 * panel that prompts adding users to the mic and a list panel of mic users; updateAdapterData
 * chooses between them from the channel mode and the uids parsed out of the mic list. The OK
 * button merges the selected uids with the ow user ids already held by IPluginCenterCore and sends
 * the combined list through AuthorityUtil. The isRequesting flag blocks repeat sends until a
 * result event clears it. Bus events reach the handlers through the binder attached in onEventBind
 * and detached in onEventUnBind.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.event.IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs;
import com.duowan.mobile.basemedia.api.micinfo.IChannelMicCore;
import com.duowan.mobile.basemedia.api.micinfo.MicTopInfo;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_goToAddUserTab_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.immersion.CutoutUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.AuthorityUtil;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.List;

public class AddUserFragment extends BaseLinkFragment{

    private ListView listView;
    private TextView addMic;
    private Button ok;


    private RelativeLayout relateAddMicTip;
    private RelativeLayout relateAddUser;

    /**
     * Created in onCreateView, so the bus handlers check it for null in case an event arrives
     * before the view exists.
     */
    private AuthorityAdapter adapter;
    private ChannelApi channelCore;

    /**
     * Set when a request is sent. It is cleared by getOwUserSuccess, onGetOwUserError,
     * onSetOwUsersError, or by onSetOwUsers with a nonzero status.
     */
    private boolean isRequesting = false;
    private EventBinder mEventBinder;

    public static AddUserFragment newInstance(){
        AddUserFragment fragment = new AddUserFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plugincenter_add_authrity, container, false);

        listView = (ListView) view.findViewById(R.id.lv_mic_user_list);
        adapter = new AuthorityAdapter(getActivity());
        listView.setAdapter(adapter);

        addMic = (TextView) view.findViewById(R.id.tv_mic_how_add);
        ok = (Button) view.findViewById(R.id.btn_authority_ok);

        relateAddUser = view.findViewById(R.id.relate_add_authority);
        relateAddMicTip = view.findViewById(R.id.relate_add_mic_tip);

        // The fragment starts on the guide panel; onViewCreated may switch to the list once mic
        // data is loaded.
        showGuideAddMicTab();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter!=null){
                    List<Long> uids = adapter.getSelectUid();
                    // Sends only when at least one user is selected and no request is already in
                    // flight.
                    if(uids.size()>0 && !isRequesting) {
                        IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                        hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51710", "0012");
                        // keep the users that already have authority
                        for(Long id : CoreFactory.getCore(IPluginCenterCore.class).getOwUserIds()){
                            uids.add(id);
                        }
                        // The flag is set before sending so that a second tap is ignored until a
                        // result event resets it.
                        isRequesting = true;
                        AuthorityUtil.requestSetOwUserList(uids);
                    }
                }
            }
        });
        addMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorityController.isClose = false;
                showGuideAddMicTab();
                IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51710", "0013");
            }
        });

        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // channelCore must be assigned before updateAdapterData runs, because getChannelMode reads
        // it.
        channelCore = ChannelApi.Factory.get();

        // Fills the list initially from the mic core's current queue; later changes arrive through
        // onAudienceQueryTopMicInfo.
        updateAdapterData(CoreFactory.getCore(IChannelMicCore.class).getMicQueueListInfo());

        // On Huawei devices with a notch in full screen, the tip panel gets left and right padding
        // equal to the status bar height.
        if (CutoutUtils.needHandleNotch() && ScreenUtil.isFullScreen() && Build.BRAND.equals("HUAWEI")) {
            relateAddMicTip.setPadding(ScreenUtil.getStatusBarHeight(), 0, ScreenUtil.getStatusBarHeight(), 0);
        }
    }

    private ChannelInfo.ChannelMode getChannelMode() {
        // Missing channel info or a missing mode falls back to MicQueue_Mode, so the list can
        // still be filled before the channel info is known.
        if (channelCore.getCurrentChannelInfo() == null || channelCore.getCurrentChannelInfo().channelMode == null) {
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        } else {
            return channelCore.getCurrentChannelInfo().channelMode;
        }
    }


    public void showGuideAddMicTab() {
        // Panels are toggled with INVISIBLE rather than GONE, so the hidden one still keeps its
        // layout space.
        relateAddMicTip.setVisibility(View.VISIBLE);
        relateAddUser.setVisibility(View.INVISIBLE);
    }


    public void showAddUserTab(){
        relateAddMicTip.setVisibility(View.INVISIBLE);
        relateAddUser.setVisibility(View.VISIBLE);
    }

    @BusEvent
    public void refreshUI(IPluginCenterClient_refreshUI_EventArgs type){
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
    @BusEvent
    public void onAudienceQueryTopMicInfo(IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs eventArgs) {
        List<MicTopInfo> micTopInfos = eventArgs.getMicTopInfos();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("Authority", "Mic change");
        }
        updateAdapterData(micTopInfos);
    }

    public void updateAdapterData(List<MicTopInfo> micList){
        // Runs only in mic queue mode; in other modes, or with a null adapter or list, the panels
        // stay as they are. For example, three mic entries that parse to two uids put those two in
        // the adapter and show the list, while entries that parse to zero uids show the guide
        // panel.
        if (getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
            if (adapter != null && micList != null) {
                if (micList.size() > 0) {
                    List<Long> mData = AuthorityUtil.parseMicInfo(micList);
                    if( mData.size()>0) {
                        adapter.setData(mData);
                        showAddUserTab();
                    }else {
                        showGuideAddMicTab();
                    }
                } else {
                    showGuideAddMicTab();
                }
            }
        }
    }

    @BusEvent
    public void getOwUserSuccess(IPluginCenterClient_getOwUserSuccess_EventArgs type){
        isRequesting = false;
        // After success, re-reads the mic queue so the list reflects the updated authority.
        updateAdapterData(CoreFactory.getCore(IChannelMicCore.class).getMicQueueListInfo());
    }

    @BusEvent
    public void onGetOwUserError(IPluginCenterClient_onGetOwUserError_EventArgs type){
        type.getE();
        isRequesting = false;

    }

    @BusEvent
    public void onSetOwUsers(IPluginCenterClient_onSetOwUsers_EventArgs type){
        int result = type.getStatusCode();
        type.getStatusMsg();
        type.getUid();
        type.getTopCid();
        type.getSubCid();
        // Only a nonzero status clears the flag here; with status 0 it stays set until
        // getOwUserSuccess arrives.
        if(result != 0) {
            isRequesting = false;
        }
    }

    @BusEvent
    public void onSetOwUsersError(IPluginCenterClient_onSetOwUsersError_EventArgs type){
        type.getE();
        isRequesting = false;

    }

    @BusEvent
    public void goToAddUserTab(IPluginCenterClient_goToAddUserTab_EventArgs type){
        showAddUserTab();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on each later bind.
        if (mEventBinder == null) {
            mEventBinder = new AddUserFragment$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
