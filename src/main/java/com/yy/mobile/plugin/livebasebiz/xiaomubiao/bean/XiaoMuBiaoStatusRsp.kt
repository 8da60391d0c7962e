/*
 * Holds a status response made of numeric top-level fields, an optional ExtendInfo whose values
 * all arrive as strings, and a list of TopChid entries carrying Base64 text. ExtendInfo keeps its
 * raw strings and turns them into numbers or maps only when a decode method is called. Each of
 * those decode methods parses again on every call and hides failures behind 0 or an empty map.
 * TopChid decodes its own content the same lazy way.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yy.mobile.util.Base64Utils
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class XiaoMuBiaoStatusRsp {
    var result: Int = 0
    var num: Int = 0
    var actid: Int = 0
    /**
     * Nullable, so callers must check it before calling any decode method.
     */
    var extendInfo: ExtendInfo? = null
    /**
     * Defaults to an empty list, so iterating it needs no null check.
     */
    var topChid: MutableList<TopChid> = mutableListOf()
    var type: Int = 0
    var __yyp_max__: Int = 0
    var __yyp_min__: Int = 0

    @DontProguardClass
    class ExtendInfo {
        var defduration: String = ""
        var maxduration: String = ""
        var deftarget: String = ""
        var maxtarget: String = ""

        var lotteryrule: String = ""
        var giftmode: String = ""

        var topchid: String = ""
        var subchid: String = ""
        var anchorstatus: String = ""
        var __uid__: String = ""

        /**
         * Any parse failure, including the empty default, yields 0, so a missing uid and a zero
         * uid look the same: "12345" gives 12345, "abc" gives 0.
         */
        fun decodeUid(): Long {
            return try {
                __uid__.toLong()
            } catch (e: Exception) {
                0
            }
        }

        /**
         * A failed parse returns 0, which equals ANCHOR_STATUS_NONE_DISABLE, so unreadable text
         * reads as that status.
         */
        fun decodeAnchorStatus(): Int {
            return try {
                anchorstatus.toInt()
            } catch (e: Exception) {
                0
            }
        }

        fun decodeDefDuration(): Int {
            return try {
                defduration.toInt()
            } catch (e: Exception) {
                0
            }
        }

        fun decodeMaxDuration(): Int {
            return try {
                maxduration.toInt()
            } catch (e: Exception) {
                0
            }
        }

        // JSON 中的值为字符串，转换为 Int；值为 null 的项跳过
        fun decodeDefTarget(): Map<Int, Int> {
            return try {
                // JSON object names become Int keys, so {"1":"30","2":"60"} gives {1=30, 2=60}. If
                // any value is non-numeric, toInt throws and the whole result is an empty map, not
                // a partial one.
                val deftargetMap: Map<Int, String> = Gson().fromJson(deftarget, object : TypeToken<HashMap<Int, String>>() {}.type)
                val returnMap: MutableMap<Int, Int> = mutableMapOf()
                deftargetMap.keys.forEach {
                    val value = deftargetMap[it]?.toInt()
                    if (value != null) {
                        returnMap[it] = value
                    }
                }
                returnMap
            } catch (e: Exception) {
                emptyMap()
            }
        }

        // JSON 中的值为字符串，转换为 Int；值为 null 的项跳过
        fun decodeMaxTarget(): Map<Int, Int> {
            return try {
                // Same steps as decodeDefTarget, but reads maxtarget; the local name is reused
                // from that method.
                val deftargetMap: Map<Int, String> = Gson().fromJson(maxtarget, object : TypeToken<HashMap<Int, String>>() {}.type)
                val returnMap: MutableMap<Int, Int> = mutableMapOf()
                deftargetMap.keys.forEach {
                    val value = deftargetMap[it]?.toInt()
                    if (value != null) {
                        returnMap[it] = value
                    }
                }
                returnMap
            } catch (e: Exception) {
                emptyMap()
            }
        }

        fun decodeLotteryRule(): Map<Int, String> {
            return try {
                // Values stay as strings with no per-entry conversion; malformed JSON gives an
                // empty map.
                val map = Gson().fromJson<Map<Int, String>>(lotteryrule, object : TypeToken<HashMap<Int, String>>() {}.type)
                map
            } catch (e: Exception) {
                emptyMap()
            }
        }

        fun decodeGiftMode(): Map<Int, String> {
            return try {
                val map = Gson().fromJson<Map<Int, String>>(giftmode, object : TypeToken<HashMap<Int, String>>() {}.type)
                map
            } catch (e: Exception) {
                emptyMap()
            }
        }

        fun decodeTopChid(): Long {
            return try {
                topchid.toLong()
            } catch (e: Exception) {
                0
            }
        }

        fun decodeSubChid(): Long {
            return try {
                subchid.toLong()
            } catch (e: Exception) {
                0
            }
        }

        companion object {
            /**
             * Possible results of decodeAnchorStatus.
             */
            const val ANCHOR_STATUS_NONE_DISABLE = 0

            const val ANCHOR_STATUS_NONE = 1

            const val ANCHOR_STATUS_NONE_EXIST = 2
        }

    }

    /**
     * content：base64 编码的 UTF-8 文本。
     */
    @DontProguardClass
    data class TopChid(val content: String = "") {
        /**
         * Unlike ExtendInfo's decoders, this has no try/catch, so a decoding failure reaches the
         * caller.
         */
        fun decodeContent(): String {
            return Base64Utils.decode(content, Base64Utils.DEFAULT).toString(Charsets.UTF_8)
        }
    }

}
