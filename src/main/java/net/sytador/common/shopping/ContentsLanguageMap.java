package net.sytador.common.shopping;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;

/**
 * key를 언어별 code를 가져야 하며 해당 언어별 키에다는 배열 형태의 데이터를 가지도록
 * ex)    {"KR": ["1111", "2222", "3333"],
 *         "EN": ["AAAA", "BBBB", "CCCC"],
 *         "ZH_CN": ["!!!！", "@@@@", "$$$"],
 *         "ZH_TW": ["한국디", "북면연", "강원정"]
 *         .
 *         .
 *         .
 *         "ALL": ["abcd", "efgh", "ijkl"]
 *        }
 * 해당 형태의 json 데이터를 파싱하여 사용한다. 이때 key의 "ALL" 은 default value 의 identity 를 가진다.
 * 사용하고자 하는 getContentsElement key 가 없을 경우 default value를 쓰도록하기 위함이다.
 * */
public class ContentsLanguageMap extends HashMap<String, JsonElement>{

    private final String ALL_NATIONS = "ALL";

    /**
     * An element counts as present only if it carries data: a non-empty array, an object with at
     * least one entry, or a primitive whose string form is not "". Null and JsonNull count as
     * absent.
     */
    boolean existElement(JsonElement jsonElement) {
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return false;
        }

        if (jsonElement.isJsonArray()) {
            return ((JsonArray) jsonElement).size() > 0;
        } else if (jsonElement.isJsonObject()) {
            return ((JsonObject) jsonElement).entrySet().size() > 0;
        } else if (jsonElement.isJsonPrimitive()) {
            return !"".equals(jsonElement.getAsString());
        } else {
            return false;
        }
    }

    /**
     * Tries the requested language first, then the app default language; if neither has data,
     * returns JsonNull.INSTANCE rather than null.
     */
    public JsonElement getContentsElement(String language) {
        String defaultLangCode = AppUtils.getDefaultLangCode(CommApplication.sAppContext);

        String[] keys = new String[]{language, defaultLangCode};

        for (String key : keys) {
            JsonElement jsonKeyElement = get(key);
            // Codes containing "zh-" get a second lookup with the key upper-cased when the first
            // yields nothing.
            if (key.contains("zh-") && !existElement(jsonKeyElement)) {
                jsonKeyElement = get(key.toUpperCase());
            }

            if(!existElement(jsonKeyElement)) {
                continue;
            }

            // 기본 언어로 대체된 경우에만 "ALL" 데이터를 우선 사용
            JsonElement jsonDefaultElement = get(ALL_NATIONS);
            // The reference comparison is true only on the second pass, where key is the same
            // String object as defaultLangCode, so "ALL" wins only when the requested language had
            // no data.
            if (existElement(jsonDefaultElement) && key == defaultLangCode){
               return jsonDefaultElement;
            }

             return jsonKeyElement;
        }

        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement get(Object key) {
        String languageCode = "";
        // "zh-" codes have "-" replaced by "_", so "zh-cn" looks up "ZH_CN". Every key is
        // upper-cased before lookup, and a null key throws on toUpperCase.
        if (!TextUtils.isEmpty((String) key) && ((String) key).contains("zh-")) {
            languageCode = (String)key;
            languageCode = languageCode.replace("-", "_").toUpperCase();
        } else {
            languageCode = (String) key;
        }
        return super.get(languageCode.toUpperCase());
    }
}
