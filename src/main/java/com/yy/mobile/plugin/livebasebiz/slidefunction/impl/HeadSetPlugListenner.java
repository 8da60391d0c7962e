/*
 * Handles headset plug broadcasts that carry a "state" extra and turns each plug or unplug into an
 * audio statistic event. The event covers the interval from the basic-function core's stored audio
 * start time to now, and the start time is then reset to now. Broadcasts arriving within 2000 ms
 * of the core's recorded listener registration time are ignored. State values other than 0 or 1,
 * including the default 2 used when the extra cannot be read, do nothing.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;

/**
 * 耳机插拔监听
 */
public class HeadSetPlugListenner extends BroadcastReceiver {
	private static final String TAG = "HeadSetPlugListenner";

    /**
     * 1 表示耳机插入
     * 0 表示耳机已拔出
     */
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.hasExtra("state")){
			if (System.currentTimeMillis() <= 0) 
				return;
			// For example, with registration at 10000 ms and a broadcast at 11500 ms, the
			// difference is 1500, which is not above 2000, so the broadcast is dropped.
			if(System.currentTimeMillis() - CoreFactory.getCore(IBasicFunctionCore.class).getRegistAudioListenerTime() > 2000){
				if(intent.getIntExtra("state", 2) == 0){
					if (MLog.isLogLevelAboveDebug()) {
						MLog.debug(TAG, "headset 耳机拔出 ");
					}

					// An unplug (state 0) is reported with flag 1 and a plug (state 1) with flag
					// 0.
					CoreFactory.getCore(IHiidoStatisticCore.class)
							.sendEventStatistic_Audio(LoginUtil.getUid(),
									"51001",
									"0052", 1,
									CoreFactory.getCore(IBasicFunctionCore.class).getAudioStartTime(),
									System.currentTimeMillis());

					// Resetting the start time makes the next plug or unplug event measure its
					// interval from this moment.
					CoreFactory.getCore(IBasicFunctionCore.class).setAudioStartTime(System.currentTimeMillis());

				}else if(intent.getIntExtra("state", 2) == 1){
					if (MLog.isLogLevelAboveDebug()) {
						MLog.debug(TAG, "[devA] headset 耳机插入 ");
					}

					CoreFactory.getCore(IHiidoStatisticCore.class)
							.sendEventStatistic_Audio(LoginUtil.getUid(),
									"51001",
									"0052", 0,
									CoreFactory.getCore(IBasicFunctionCore.class).getAudioStartTime(),
									System.currentTimeMillis());

					CoreFactory.getCore(IBasicFunctionCore.class).setAudioStartTime(System.currentTimeMillis());
				}
			}
		}
	}
}
