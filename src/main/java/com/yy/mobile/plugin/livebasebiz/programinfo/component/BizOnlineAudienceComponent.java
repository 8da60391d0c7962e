/*
 * Extends the online audience component so that, once its view exists, it builds a noble seat
 * controller bound to the host activity and its fragment manager, then posts an
 * online-audience-success notification on the plugin bus. Later lifecycle calls are forwarded to
 * that controller: orientation changes report whether the new orientation is landscape, and
 * destroy disposes it.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.livebizwrapper.audience.OnlineAudienceComponent;
import com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs;
import com.yy.mobile.livebizwrapper.nobleseat.NobleSeatController;
import com.yy.mobile.plugin.livebasebiz.PluginBus;

public class BizOnlineAudienceComponent extends OnlineAudienceComponent {

    private NobleSeatController nobleSeatController;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nobleSeatController = new NobleSeatController();
        // getActivity() is called twice and must be non-null here, as it is while the fragment is
        // attached.
        nobleSeatController.init(getActivity(), getActivity().getSupportFragmentManager());
        PluginBus.INSTANCE.get().post(new IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers configuration changes that arrive before onViewCreated has created
        // the controller.
        if (null != nobleSeatController) {
            // Portrait and undefined orientations both pass false.
            nobleSeatController.onOrientationChanges(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != nobleSeatController) {
            nobleSeatController.onDispose();
        }
    }
}
