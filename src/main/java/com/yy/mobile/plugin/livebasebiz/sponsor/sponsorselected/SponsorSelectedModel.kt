/*
 * Holds one sponsor's name and id for the picker, with a one-line text form for logging.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class SponsorSelectedModel {
    var sponsorName: String? = ""
    var sponsorId: Int = 0

    fun printLog(): String {
        return " sponsorName:" + sponsorName + ", sponsorId:" + sponsorId
    }
}
