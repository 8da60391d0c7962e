/*
 * Holds string constants for one statistics event: its event ID and five labels for entry, help,
 * record, add and exit clicks.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor;

public class SponsorStatistic {

    public static final String EVENT_ID_SPONSOR = "51735";

    //入口
    public static final String EVENT_LABEL_ENTRY = "0001";

    //帮助
    public static final String EVENT_LABEL_HELP = "0002";

    //点击抢榜记录
    public static final String EVENT_LABEL_CLICK_RECORD = "0003";

    //抢榜
    public static final String EVENT_LABEL_CLICK_ADD = "0004";

    //退出榜
    public static final String EVENT_LABEL_CLICK_EXIT = "0005";

}
