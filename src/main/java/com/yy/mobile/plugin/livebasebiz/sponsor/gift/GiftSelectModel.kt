/*
 * Holds one gift's id, name, icon address and display text; the text defaults to empty.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.gift

class GiftSelectModel(val giftId: Int, val giftName: String, val giftUrl: String, val giftDesc: String = "") {

}
