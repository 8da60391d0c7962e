/*
 * Holds UI state for the official channel: a channel-info flag and the programme logo drawable,
 * set and read through plain accessors.
 */
package com.yy.mobile.plugin.livebasebiz.officialchannel;

import android.graphics.drawable.Drawable;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.garvato.core.AbstractBaseCore;

/**
 * 官方频道 UI业务处理层
 */
@DartsRegister(dependent = IChannelInfoOfficialUICore.class)
public class ChannelInfoOfficialUICoreImp extends AbstractBaseCore implements IChannelInfoOfficialUICore {

  private boolean isChannelInfoStatus;
  /**
   * Null until setOfficialProgramLogo is called.
   */
  private Drawable mLogo = null;

  public boolean getChannelInfoState() {
    return isChannelInfoStatus;
  }

  public void setChannelInfoState(boolean channelInfoStatus) {
    this.isChannelInfoStatus = channelInfoStatus;
  }

  /**
   * Resets only the flag; the logo keeps its last drawable until it is replaced.
   */
  public void clear() {
    isChannelInfoStatus = false;
  }

  public Drawable getOfficialProgramLogo() {
    return mLogo;
  }

  public void setOfficialProgramLogo(Drawable logo) {
    mLogo = logo;
  }
}
