/*
 * Annual-festival variant of the basic-function overlay that adapts its buttons to screen
 * orientation. After the base view is built, and on every configuration change, the landscape case
 * shows the turn-to-portrait button, which rotates to portrait on click, and hides the
 * show-screen-elements button. The portrait case hides that turn-to-portrait button and shows both
 * base buttons when the touch core reports clear-screen. The two show overrides ignore calls made
 * in landscape, including those from the base class's delayed check and bus events.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.utils.ScreenRotationUtils;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.garvato.core.CoreFactory;

public class AnnualFestivalBasicFunctionComponent extends BasicFunctionComponent {

    public static AnnualFestivalBasicFunctionComponent newInstance() {
        AnnualFestivalBasicFunctionComponent basicFunctionComponent = new AnnualFestivalBasicFunctionComponent();
        return basicFunctionComponent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Must follow super.onCreateView, because mTurnToPortraitView and imgShowScreenElements
        // are assigned there.
        onLandScapeAnnualFestivalView();
        return rootView;
    }

    /**
     * 跨年MVP横竖屏处理
     */
    private void onLandScapeAnnualFestivalView() {
        if(isLandScapeMode()) {
            mTurnToPortraitView.setVisibility(View.VISIBLE);
            imgShowScreenElements.setVisibility(View.GONE);
            // The listener is set again on each landscape pass and replaces the previous one.
            mTurnToPortraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenRotationUtils.setScreenPortrait(getActivity());
                }
            });
        } else {
            mTurnToPortraitView.setVisibility(View.GONE);
            // When clear-screen is off, the base buttons are left as they are.
            if (CoreFactory.getCore(ITouchCore.class).getClearScreenSate()) {
                showImgShowScreenElements();
                showImgLeaveChannel();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLandScapeAnnualFestivalView();
    }

    @Override
    public void showImgShowScreenElements() {
        // The activity's current orientation is read here rather than a passed-in value, so
        // base-class callers are also blocked in landscape.
        if (Configuration.ORIENTATION_LANDSCAPE == getActivity().getResources().getConfiguration().orientation) {
            return;
        }
        super.showImgShowScreenElements();
    }

    @Override
    public void showImgLeaveChannel() {
        if (Configuration.ORIENTATION_LANDSCAPE == getActivity().getResources().getConfiguration().orientation) {
            return;
        }
        super.showImgLeaveChannel();
    }
}
