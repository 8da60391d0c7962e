/*
 * Immutable event describing a recommend tip: a code, content text and its color, an icon, a
 * background color, a float trans rate, a tips image, tipsSecond, a description, a type and the
 * description's height and width.
 */
package com.duowan.mobile.livebasebiz.events;

public final class AnchorRecomTipsEvent {
    public final int code;
    public final String content;
    public final String contentColor;
    public final String icon;
    public final String bgColor;
    public final float transRate;
    public final String tipsImg;
    public final int tipsSecond;
    public final String description;
    public final int type;
    public final int descHeight;
    public final int descWidth;

    /**
     * Note the order at the end: descHeight comes before descWidth.
     */
    public AnchorRecomTipsEvent(int code, String content, String contentColor, String icon, String bgColor, float transRate, String tipsImg, int tipsSecond, String description, int type, int descHeight, int descWidth) {
        this.code = code;
        this.content = content;
        this.contentColor = contentColor;
        this.icon = icon;
        this.bgColor = bgColor;
        this.transRate = transRate;
        this.tipsImg = tipsImg;
        this.tipsSecond = tipsSecond;
        this.description = description;
        this.type = type;
        this.descHeight = descHeight;
        this.descWidth = descWidth;
    }
}
