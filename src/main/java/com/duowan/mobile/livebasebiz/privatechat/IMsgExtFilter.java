/*
 * Single-method contract: an implementation receives the extension JSON object and returns the
 * object to send.
 */
package com.duowan.mobile.livebasebiz.privatechat;

import org.json.JSONObject;

/**
 * 往发出的公屏消息的扩展字段里添加内容
 */
public interface IMsgExtFilter {

    JSONObject onExtendMsg(JSONObject json);
}
