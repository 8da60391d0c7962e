package com.duowan.mobile.livebasebiz.mobilelive;

/**
 * 查询是否允许连麦（/mobtranscode/isAllowMicMob）的请求体，不带参数
 */
public class MobileLiveTranscodingReq {
}
