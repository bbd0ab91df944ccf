/*
 * Loads per-language text tables from a JSON config and looks strings up in the table that matches
 * the SDK's current language code. initLangeageBean expects an object keyed "0" to "4", each
 * holding an array of name/message pairs that becomes a map. setLanfuageConfig switches the
 * Android resource locale. getLanguage reads DDianleSDK.localeLanguage to pick a table and falls
 * back to an error string.
 */
package com.rentetor.sdk.bean;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.rentetor.sdk.DDianleSDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多语言文本
 */

public class LanguageBean {
    /**
     * Codes 0 to 4 double as the JSON keys in the config and as the values of localeLanguage.
     */
    public static final int Chinese = 0;
    public static final int English = Chinese + 1;
    public static final int Thai = English + 1;
    public static final int Indonesian = Thai + 1;
    public static final int TraditionalChinese = Indonesian + 1;

    private static Map<String, String> chinese;
    private static Map<String, String> english;
    private static Map<String, String> thai;
    private static Map<String, String> indonesian;
    private static Map<String, String> traditionalChinese;

    /**
     * A missing key leaves that table as it was, null at first; a JSON error stops parsing, so
     * tables after the bad one are not loaded while earlier ones stay.
     */
    public static void initLangeageBean(String config) {
        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has(Chinese + "")) {
                chinese = jaToMap(jsonObject.getJSONArray(Chinese + ""));
            }
            if (jsonObject.has(English + "")) {
                english = jaToMap(jsonObject.getJSONArray(English + ""));
            }
            if (jsonObject.has(Thai + "")) {
                thai = jaToMap(jsonObject.getJSONArray(Thai + ""));
            }
            if (jsonObject.has(Indonesian + "")) {
                indonesian = jaToMap(jsonObject.getJSONArray(Indonesian + ""));
            }
            if (jsonObject.has(TraditionalChinese + "")) {
                traditionalChinese = jaToMap(jsonObject.getJSONArray(TraditionalChinese + ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setLanfuageConfig(String locale, Context activity) {
        Locale local = null;
        // A non-numeric locale throws NumberFormatException. Thai (2) and Indonesian (3) have no
        // case here and get Locale.ENGLISH, so "2" sets English resources while getLanguage still
        // reads the Thai table.
        int lan = Integer.parseInt(locale);
        switch (lan) {
            case Chinese:
                local = Locale.SIMPLIFIED_CHINESE;
                break;
            case English:
                local = Locale.US;
                break;
            case TraditionalChinese:
                local = Locale.TAIWAN;
                break;
            default:
                local = Locale.ENGLISH;
                break;
        }

        if (local == null) return;
        Log.e("Uniu","language:");
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The shared Configuration is changed and pushed back so that string resources resolve in
        // the new locale.
        configuration.locale = local;
        resources.updateConfiguration(configuration, displayMetrics);

    }

    public static String getLanguage(String str) {
        String errorString = "";
        Map<String, String> map = null;
        // localeLanguage is "0" until login sets it, so lookups before login use the Chinese
        // table.
        int lan = Integer.parseInt(DDianleSDK.getInstance().localeLanguage);
        switch (lan) {
            case Chinese:
                map = chinese;
                errorString = "多语言库异常";
                break;
            case English:
                map = english;
                errorString = "Multiple language library Error";
                break;
            case Thai:
                map = thai;
                errorString = "Multiple language library Error";
                break;
            case Indonesian:
                map = indonesian;
                errorString = "Multiple language library Error";
                break;
            case TraditionalChinese:
                map = traditionalChinese;
                errorString = "Multiple language library Error";
                break;
            default:
                map = english;
                errorString = "Multiple language library Error";
                break;
        }
        Log.e("language",str);
        // An unloaded table or missing key returns that language's error text rather than null;
        // e.g. an unknown key under code 1 returns the English error message.
        if (map == null) return errorString;
        if (map.containsKey(str)) {
            return map.get(str);
        }
        return errorString;
    }

    /**
     * Each element must have string name and message fields, or JSONException propagates; a
     * repeated name keeps the last message.
     */
    public static Map<String, String> jaToMap(JSONArray jsonArray) throws JSONException {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String k = object.getString("name");
            String v = object.getString("message");
            map.put(k, v);
        }
        return map;
    }
}
