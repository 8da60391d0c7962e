/*
 * Holds string constants for analytics reports: event IDs (EVENT_ID_*) and label codes
 * (EVENT_LABEL_*) that are sent as a pair. StreamLineCodeRatePopupComponent, for example, sends
 * EVENT_ID_LIVE_GAME_TEMPLATE with EVENT_LABEL_GAME_TPL_SWITCH_CODE_LINE to IHiidoStatisticCore.
 * The class is only a container of constants.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic;

/**
 * Every value is a String, so leading zeros belong to the code: "0004" and "4" are different
 * labels.
 */
public class SlideFunctionStatistic {
    /**
     * 点击事件
     */
    public static final String EVENT_ID_LIVE_SLIDEMENU = "51032";
    /**
     * 点击爱心骨灰牌
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENU_LOVE = "0004";
    /**
     * 点击展开骨灰牌
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENU_EXPAND = "0005";
    /**
     * 消息悬浮入口点击
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENU_PRIVATE_CAHT = "0010";
    /**
     * 子频道入口点击
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENU_SUB_CHANNEL = "0011";
    /*----------------------TV大屏统计埋点--------------------*/
    public static final String EVENT_ID_LIVE_SLIDEMENUL_TV_SCEEN = "51042";
    /**
     * 骨灰牌上显示TV大屏,进入搜索Tv或立即连接
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENUL_TV_SCEEN = "0001";
    /**
     * These labels follow the TV screen event ID above and share its numbering with
     * EVENT_LABEL_LIVE_SLIDEMENUL_TV_SCEEN.
     */
    public static final String EVENT_LABEL_LIVE_SLIDEMENUL_SEARCH_TV_SUCCESS = "0002";
    public static final String EVENT_LABEL_LIVE_SLIDEMENUL_CONNECT_TV_SUCCESS = "0003";
    /**
     * 社交Icon点击统计
     */
    public static final String EVENT_ID_SOCIAL = "52701";
    /**
     * 个人信息入口点击
     */
    public static final String EVENT_LABEL_PROFILE_ENTRY = "0013";
    /**
     * 子频道入口点击
     */
    public static final String EVENT_LABEL_SUB_CNANNEL_ENTRY = "0014";
    /**
     * 作品橱窗入口
     */
    public static final String EVENT_LABEL_ANCHOR_WORKS = "0023";
    /**
     * 游戏模版相关事件
     */
    public static final String EVENT_ID_LIVE_GAME_TEMPLATE = "51044";
    /**
     * 线路切换
     */
    public static final String EVENT_LABEL_GAME_TPL_SWITCH_CODE_LINE = "0017";


    /**
     * These event IDs are declared without a label of their own in this class.
     */
    public static final String EVENT_ID_LIVE_ROOM = "51001";

    public static final String EVENT_ID_LIVE_ROOM_BASIC = "51009";
    /**
     * 换一批按钮 统计
     */
    public static final String EVENT_ID_LIVE_RECOMMEND = "51020";
    /**
     * These show and click labels are declared right after EVENT_ID_LIVE_RECOMMEND, the
     * refresh-batch button event.
     */
    public static final String EVENT_LABEL_RECOMMEND_BTN_SHOW = "0100";
    public static final String EVENT_LABEL_RECOMMEND_BTN_CLICK = "0101";


    /**
     * "0015" is also the value of EVENT_LABEL_LIVE_RECOMMEND_POP_BACK_CLICK below, so a label
     * string alone does not identify an action. It only does so together with its event ID.
     */
    public static final String EVENT_LABEL_LIVE_SLIDE_SHOW = "0015";
    public static final String EVENT_LABEL_LIVE_SLIDE_RECOMMEND_LIVE_CLICK = "0016";

    /**
     * "0013" and "0014" repeat EVENT_LABEL_PROFILE_ENTRY and EVENT_LABEL_SUB_CNANNEL_ENTRY, which
     * sit under EVENT_ID_SOCIAL, so these labels also depend on the event ID they are sent with.
     */
    public static final String EVENT_LABEL_LIVE_RECOMMEND_POP_SHOW = "0013";
    public static final String EVENT_LABEL_LIVE_RECOMMEND_POP_CLICK = "0014";
    public static final String EVENT_LABEL_LIVE_RECOMMEND_POP_BACK_CLICK = "0015";
}
