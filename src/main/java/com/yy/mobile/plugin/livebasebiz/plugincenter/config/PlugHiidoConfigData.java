/*
 * Holds the statistics config as a two-level string map parsed from a JSON object of JSON objects.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.config;

import android.util.Log;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@BssConfig(name = "PlugHiidoConfig", bssCode = "mobyy-base")
public class PlugHiidoConfigData {
    public Map<String,Map<String,String>> hiidoMap = new HashMap<>();

    @BssValue(property = "plugin_click_key")
    public void parseData(String datas){
        try{
            JSONObject json = new JSONObject(datas);
            Iterator keys = json.keys();
            while(keys.hasNext()){
                String nextKey = (String)keys.next();
                JSONObject p = (JSONObject)json.get(nextKey);

                Iterator iterator = p.keys();
                Map<String,String> pMap = new HashMap<>();
                while (iterator.hasNext()) {
                    String pMapKey = (String)iterator.next();
                    String pMapValue = (String)p.get(pMapKey);
                    if(null != pMapValue) {
                        pMap.put(pMapKey, pMapValue);
                    }
                }

                // Replaces any earlier map under the same outer key; other keys from earlier calls
                // stay.
                hiidoMap.put(nextKey,pMap);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and entries added before the error remain in hiidoMap.
            Log.e("PlugHiidoConfig", "Empty Catch on parse", e);
        }
    }

    @Override
    public String toString() {
        return "PlugHiidoConfigData{" +
                "hiidoMap=" + hiidoMap +
                '}';
    }
}
