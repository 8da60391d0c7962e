/*
 * Parses a JSON response string into one allow flag, reading isAllowMic from the data object when
 * present and otherwise from the root.
 */
package com.duowan.mobile.livebasebiz.mobilelive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询是否允许连麦的应答
 */
public class MobileLiveTranscodingRsp {

    /**
     * @param jsonHeader 应答的 JSON，isAllowMic 在 data 里或在顶层
     */
    public static boolean parseIsAllowMic(String jsonHeader) {
        // Null or empty input yields false instead of a parse exception.
        if (jsonHeader == null || jsonHeader.isEmpty()) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(jsonHeader);
            JSONObject data = root.optJSONObject("data");
            // If data exists but lacks isAllowMic, the root is not consulted; opt then gives null
            // and the result is false.
            Object value = (data != null ? data : root).opt("isAllowMic");
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            // Non-boolean values count only when their text is "1" or "true" in any case: 1 or
            // "TRUE" gives true, while 1.0, 0 or "yes" gives false.
            return value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
        } catch (JSONException e) {
            // Malformed JSON is also treated as not allowed.
            return false;
        }
    }
}
