/*
 * Shows and edits the list of user ids that IPluginCenterCore returns from getOwUserIds. The OK
 * button works in two modes chosen by its label: "add" switches the pager to page 0, while "edit"
 * enters a selection mode that shows the delete button. Delete sends the current id list minus the
 * selected ids through AuthorityUtil. Bus results then reset the view and the isRequesting flag.
 * isRequesting is shared between the delete click and the result handlers, so only one update is
 * in flight at a time.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onCancelClick_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setCancelViewState_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.AuthorityUtil;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AuthorityFragment extends BaseLinkFragment {
    private ListView listView;
    private AuthorityAdapter adapter;
    private Button btnOk;
    private Button btnDelete;
    private TextView textView;
    /**
     * Set when a delete request is sent. It is cleared by getOwUserSuccess, onGetOwUserError,
     * onSetOwUsersError, or onSetOwUsers with a nonzero status; a zero status leaves it set until
     * getOwUserSuccess arrives.
     */
    private boolean isRequesting = false;
    /**
     * Created lazily on the first onEventBind and reused across later bind/unbind cycles.
     */
    private EventBinder mEventBinder;

    public static AuthorityFragment newInstance() {
        AuthorityFragment fragment = new AuthorityFragment();
        return fragment;
    }

    public AuthorityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plugincenter_authority_list, container, false);
        listView = (ListView) view.findViewById(R.id.lv_mic_user_list);
        btnOk = (Button) view.findViewById(R.id.btn_authority_ok);
        btnDelete = (Button) view.findViewById(R.id.btn_authority_delete);
        textView = (TextView) view.findViewById(R.id.tv_add_now);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the label that initView wrote: "edit" when ids exist,
                // "add" when the list is empty.
                if (btnOk.getText().toString().equals(getResources().getString(R.string.lbb_plugincenter_edit))) {
                    // With no entries there is nothing to select, so edit mode is not entered.
                    if (adapter.getCount() == 0)
                        return;
                    // State 0 is the value used when entering edit mode; onCancelClick passes -1
                    // to leave it.
                    adapter.seSelectState(0);
                    btnOk.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    RxBus.getDefault().post(new IPluginCenterClient_setCancelViewState_EventArgs(View.VISIBLE));
                } else {
                    RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(0));
                }

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Long> uids = adapter.getSelectUid();
                // Clicks are ignored when nothing is selected or while a previous request is still
                // pending.
                if (uids.size() > 0 && !isRequesting) {
                    IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                    hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51710", "0015");
                    List<Long> owUser = new ArrayList<>();
                    // Builds the remaining list by exclusion: with ids [10, 20, 30] and 20
                    // selected, the request carries [10, 30].
                    for (long i : CoreFactory.getCore(IPluginCenterCore.class).getOwUserIds()) {
                        if (!uids.contains(i)) {
                            owUser.add(i);
                        }
                    }
                    isRequesting = true;
                    AuthorityUtil.requestSetOwUserList(owUser);
                }
            }
        });

        // The adapter must exist before initView, because initView calls setData on it when ids
        // are present.
        adapter = new AuthorityAdapter(getActivity());
        initView();
        listView.setAdapter(adapter);

        return view;
    }

    private void initView() {
        // Runs at view creation and again after getOwUserSuccess, so the list and labels reflect
        // the latest ids from the core.
        List<Long> owUids = CoreFactory.getCore(IPluginCenterCore.class).getOwUserIds();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("Authority", "owUids size %d ", owUids.size());
        // An empty list hides the ListView in favour of the "add now" text and switches the button
        // into add mode.
        if (owUids.size() == 0) {
            btnOk.setText(getResources().getString(R.string.lbb_plugincenter_add));
            listView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            adapter.setData(CoreFactory.getCore(IPluginCenterCore.class).getOwUserIds());
            btnOk.setText(getResources().getString(R.string.lbb_plugincenter_edit));
            listView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent
    public void refreshUI(IPluginCenterClient_refreshUI_EventArgs busEventArgs) {
        // Guarded because a bus event can reach the fragment before onCreateView has built the
        // adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @BusEvent
    public void onCancelClick(IPluginCenterClient_onCancelClick_EventArgs busEventArgs) {
        if (adapter != null) {
            adapter.seSelectState(-1);
        }
        // Restores the non-editing button pair that the edit click swapped.
        btnOk.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }

    @BusEvent
    public void getOwUserSuccess(IPluginCenterClient_getOwUserSuccess_EventArgs busEventArgs) {
        isRequesting = false;
        // After a successful fetch the fragment leaves edit mode, hides the cancel view and
        // rebuilds the list from the core.
        RxBus.getDefault().post(new IPluginCenterClient_setCancelViewState_EventArgs(View.INVISIBLE));
        btnOk.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        initView();
    }

    @BusEvent
    public void onGetOwUserError(IPluginCenterClient_onGetOwUserError_EventArgs busEventArgs) {
        busEventArgs.getE();
        isRequesting = false;
    }

    @BusEvent
    public void onSetOwUsers(IPluginCenterClient_onSetOwUsers_EventArgs busEventArgs) {
        int statusCode = busEventArgs.getStatusCode();
        busEventArgs.getStatusMsg();
        busEventArgs.getUid();
        busEventArgs.getTopCid();
        busEventArgs.getSubCid();
        // Only a failure status releases the request guard here; success waits for the refreshed
        // user list.
        if (statusCode != 0) {
            isRequesting = false;
        }
    }

    @BusEvent
    public void onSetOwUsersError(IPluginCenterClient_onSetOwUsersError_EventArgs busEventArgs) {
        busEventArgs.getE();
        isRequesting = false;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // bindEvent's compareAndSet makes repeated onEventBind calls harmless while the binder is
        // already bound.
        if (mEventBinder == null) {
            mEventBinder = new AuthorityFragment$$EventBinder();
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
