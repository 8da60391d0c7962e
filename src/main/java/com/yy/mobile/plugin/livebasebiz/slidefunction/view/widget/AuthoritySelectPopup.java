/*
 * Shows a full-width dialog pinned to the bottom of the screen with two tappable entries, one for
 * channel management and one for the plugin center. The manager entry closes the dialog and then
 * opens room settings or room management, depending on the user's power in the current channel.
 * The plugin entry closes the dialog and opens the plugin center. Each entry also sends a
 * statistic event. Both entries share the touch handler, which fades them while pressed, and the
 * static isShow flag is cleared when the dialog goes away.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.PluginHiidoStatistic;
import com.yy.mobile.livebizwrapper.plugincenter.ui.PluginCenterBuilder;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.businesstranport.IBridgeToMainPluginCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

public class AuthoritySelectPopup extends PopupComponent implements View.OnTouchListener {
    public static final String TAG = "AuthoritySelectPopup";
    private boolean hasDimBehind = false;
    /**
     * Static, so it is shared by every instance; onDismiss resets it to false.
     */
    public static boolean isShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen, no-title theme lets the window reach the screen edges; onCreateDialog
        // then sets the real width, height and gravity.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside cancels the dialog, which also goes through onDismiss and clears isShow.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Full width with content-wrapped height; together with the bottom gravity above, this
        // makes a bottom sheet.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the screen behind at 0.55 only when hasDimBehind is true; otherwise it explicitly
        // clears any dim the theme may have added.
        if (hasDimBehind) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // With a non-null container, two-argument inflate attaches the layout and returns the
            // container, so the lookups below still find its children.
            View view = inflater.inflate(R.layout.layout_anthority_select, container);
            View managerView = view.findViewById(R.id.img_manager);
            managerView.setOnTouchListener(this);
            managerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the popup is gone before the next screen opens.
                    dismiss();
                    long sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
                    long ssid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
                    // VP is checked before OW, so a user who holds both gets settings; with
                    // neither, nothing opens but the statistic is still sent.
                    if(ChannelLoginPowerApi.Factory.get().isChannelVP()){
                        if (CoreFactory.getCore(IBridgeToMainPluginCore.class) != null) {
                            CoreFactory.getCore(IBridgeToMainPluginCore.class).navToLiveRoomSetting(getActivity(), sid, ssid);
                        }
                    }else if(ChannelLoginPowerApi.Factory.get().isChannelOW()){
                        if (CoreFactory.getCore(IBridgeToMainPluginCore.class) != null) {
                            CoreFactory.getCore(IBridgeToMainPluginCore.class).navToLiveRoomManage(getActivity(), sid, ssid);
                        }
                    }
                    // Sent whichever branch ran, including when no navigation happened.
                    CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0010");
                }
            });
            View pluginView = view.findViewById(R.id.img_plugin);
            pluginView.setOnTouchListener(this);
            pluginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Property plugProp = PluginHiidoStatistic.getBaseProperty();
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0002", plugProp);
                    dismiss();
                    // The OW flag is read again at click time, so the plugin center reflects the
                    // user's current power.
                    PluginCenterBuilder.create().setIsOw(ChannelLoginPowerApi.Factory.get().isChannelOW()).show(getActivity(), getRoot());
                }
            });
            return view;
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Removes the fragment explicitly; commitAllowingStateLoss avoids the exception a
            // normal commit throws after state is saved, and other errors are only logged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Throwable e) {
            Log.e(TAG, "Empty Catch on onDismiss", e);
        }
        isShow = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1f);
        }
        // Returning false does not consume the event, so the click listeners still fire on
        // release.
        return false;
    }
}
