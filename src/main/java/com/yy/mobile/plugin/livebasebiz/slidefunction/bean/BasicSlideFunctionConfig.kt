/*
 * Holds nine show or hide flags for slide-function buttons, and a config can only be built through
 * a Builder because the constructor is private. The Builder starts every flag at true. Each setter
 * changes one flag and returns the same Builder, so calls can be chained. build() copies the
 * current values into a new Serializable config.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import java.io.Serializable

/**
 * Serializable with no custom logic, so the nine Boolean fields are written exactly as they stand.
 */
class BasicSlideFunctionConfig private constructor(builder: Builder):Serializable {

    /**
     * The values are copied once, at construction. Later changes to the Builder do not reach a
     * built config, but these vars can still be changed directly on the config.
     */
    var showPrivateChatButton: Boolean = builder.showPrivateChatButton
    var showReportUserButton: Boolean = builder.showReportUserButton
    var showVideoQualityButton: Boolean = builder.showVideoQualityButton
    var showSubChannelButton:Boolean = builder.showSubChannelButton
    var showShortcutButton: Boolean = builder.showShortcutButton
    var showListenNowButton: Boolean = builder.showListenNowButton
    var showClearElementButton: Boolean = builder.showClearElementButton
    var showAudioModeButton: Boolean = builder.showAudioModeButton
    var showManageButton: Boolean = builder.showManageButton

    /**
     * A Builder can be reused. Each build() takes a snapshot of its flags, so two builds with a
     * setter call between them give two configs that differ in that flag.
     */
    class Builder {
        var showPrivateChatButton: Boolean = true
        var showReportUserButton: Boolean = true
        var showVideoQualityButton: Boolean = true
        var showSubChannelButton: Boolean = true
        var showListenNowButton: Boolean = true
        var showClearElementButton: Boolean = true
        var showAudioModeButton: Boolean = true
        var showManageButton: Boolean = true
        var showShortcutButton: Boolean = true
        fun showPrivateChatButton(showPrivateChatButton: Boolean): Builder {
            this.showPrivateChatButton = showPrivateChatButton
            return this
        }

        fun showReportUserButton(showReportUserButton: Boolean): Builder {
            this.showReportUserButton = showReportUserButton
            return this
        }

        fun showShortcutButton(showShortcutButton: Boolean): Builder {
            this.showShortcutButton = showShortcutButton
            return this
        }

        fun showVideoQualityButton(showVideoQualityButton: Boolean): Builder {
            this.showVideoQualityButton = showVideoQualityButton
            return this
        }

        fun showSubChannelButton(showSubChannelButton: Boolean): Builder {
            this.showSubChannelButton = showSubChannelButton
            return this
        }

        fun showListenNowButton(showListenNowButton: Boolean): Builder {
            this.showListenNowButton = showListenNowButton
            return this
        }
        fun showClearElementButton(showClearElementButton: Boolean): Builder {
            this.showClearElementButton = showClearElementButton
            return this
        }
        /**
         * Sets showAudioModeButton like the other setters, whatever the parameter's spelling.
         */
        fun showAudioModeButton(shwoAudioModeButton: Boolean): Builder {
            this.showAudioModeButton = shwoAudioModeButton
            return this
        }
        fun showManageButton(showManageButton: Boolean): Builder {
            this.showManageButton = showManageButton
            return this
        }
        /**
         * Returns a new config on every call, even when nothing has changed since the last build.
         */
        fun build(): BasicSlideFunctionConfig {
            return BasicSlideFunctionConfig(this)
        }
    }

    companion object {

        /**
         * Gives the same result as calling Builder() directly. For example,
         * builder().showManageButton(false).build() hides only the manage button and leaves the
         * other eight flags true.
         */
        fun builder(): Builder {
            return Builder()
        }
    }
}
