/*
 * Holds the share bubble's on-screen rectangle as a core service. setBubbleRect stores the
 * caller's Rect instance itself rather than a copy, and getBubbleRect returns that same object.
 * Before any set, it returns an empty Rect.
 */
package com.yy.mobile.plugin.livebasebiz.bottomviewbusiness

import android.graphics.Rect

import com.duowan.mobile.livebasebiz.basicfunction.IShareBubbleCore
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore

@DartsRegister(dependent = IShareBubbleCore::class)
class ShareBubbleCoreImpl : AbstractBaseCore(), IShareBubbleCore {
    private var mRect: Rect = Rect()
    /**
     * Later changes the caller makes to rect are visible through getBubbleRect.
     */
    override fun setBubbleRect(rect: Rect) {
        mRect = rect
        MLog.info(
            TAG, "bottom:" + mRect.bottom + " right:" + mRect.right + "  top:" + mRect.top + " left:" + mRect.left + " "
        )
    }

    override fun getBubbleRect(): Rect {
        return mRect
    }

    companion object {
        const val TAG = "ShareBubbleCoreImpl"
    }
}
