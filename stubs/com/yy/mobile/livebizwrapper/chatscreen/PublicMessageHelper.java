package com.yy.mobile.livebizwrapper.chatscreen;

import android.app.Activity;

import com.garvato.core.channel.slipchannel.SlipParam;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

/** Stand-in for the host app's PublicMessageHelper: keeps the slide scene set before entering a channel; login goes to BaseFragmentApi. */
public class PublicMessageHelper {
    private static int slipFromId;
    private static SlipParam slipParam;

    public static void setSlipParam(int fromId, SlipParam param) {
        slipFromId = fromId;
        slipParam = param;
    }

    public static int getSlipFromId() {
        return slipFromId;
    }

    public static SlipParam getSlipParam() {
        return slipParam;
    }

    public static void showLoginByBaseFragmentApi(Activity activity, int requestCode, String from, boolean isNeedCheck,
                                                  LoginEntranceType entranceType) {
        BaseFragmentApi api = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
        if (api != null) {
            api.showLoginDialogWithEntrance(activity, entranceType);
        }
    }
}
