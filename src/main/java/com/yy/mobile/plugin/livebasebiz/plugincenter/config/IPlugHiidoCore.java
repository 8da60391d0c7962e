/*
 * Core interface that returns the current plugin statistics configuration data.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.config;

import com.garvato.core.IBaseCore;

public interface IPlugHiidoCore extends IBaseCore {

    PlugHiidoConfigData getHiidoData();
}
