/*
 * Enumerates the side bar action tags, each carrying a string name.
 */
package com.duowan.mobile.livebasebiz.basicfunction;

/**
 * 侧边栏功能项的标签
 */
public class ActionConfig {

    public enum ActionTag {
        DRESS_UP("DRESS_UP"),
        LIVE_MANAGE("LIVE_MANAGE"),
        CALLUP("CALLUP"),
        PRIVATECHAT("PRIVATECHAT"),
        REPORT_USER("REPORT_USER"),
        SUB_CHANNEL("SUB_CHANNEL"),
        LISTENSHOW("LISTENSHOW"),
        AUDIO_MODE("AUDIO_MODE"),
        HIDE_ELEMENTS("HIDE_ELEMENTS"),
        SHORTCUT("SHORTCUT"),
        STREAM_SWITCH("STREAM_SWITCH");

        /**
         * For every constant here the tag name spells the same text as the constant's own name;
         * for example, SHORTCUT carries "SHORTCUT".
         */
        private final String tagName;

        ActionTag(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
