/*
 * Implements IPtsCore by forwarding each anchor's presentation timestamp, together with the anchor
 * uid, as an event through PostVideoPtsController.
 */
package com.garvato.core.media

import com.duowan.mobile.livebasebiz.media.IPtsCore
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.livebizwrapper.media.PostVideoPtsController
import com.garvato.core.AbstractBaseCore

@DartsRegister(dependent = IPtsCore::class)
class IPtsCoreImpl : AbstractBaseCore(), IPtsCore {
    override fun updateAnchorPts(anchorUid: Long, pts: Long) {
        PostVideoPtsController.postPtsEvent(anchorUid, pts)
    }
}
