/*
 * Holds the state of the sponsor settings form: whether it is open, type, condition, contribution
 * and gift thresholds, sponsors shown, the chosen sponsor and gift, and the queried sponsor list,
 * starting from fixed defaults.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.mobile.plugin.livebasebiz.sponsor.gift.GiftSelectModel
import com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected.SponsorSelectedModel
import com.yy.mobile.util.DontProguardClass

import java.util.ArrayList

@DontProguardClass
class SponsorModel {
    // 是否打开
    var isOpen: Boolean = false
    // 冠名类型
    var type: Int = 1
    // 限制条件
    var condition: Int = 1
    // 贡献值
    var contributionIntegral: Int = 500
    // 礼物价值总额
    var giftNum: Int = 100
    // 冠名方
    var sponsorModel: SponsorSelectedModel? = null
    // 几人冠名
    var explicitUserCount: Int = 1

    // 下一场
    var isNextAutoOpen: Boolean = false
    // 选择的礼物
    var selectedGift: GiftSelectModel? = null

    // 查询的所有冠名方
    var sponsorModelList: ArrayList<SponsorSelectedModel> = arrayListOf()
}
