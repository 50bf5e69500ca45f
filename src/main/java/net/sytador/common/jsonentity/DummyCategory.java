/*
 * Describes a display category group read from JSON. It holds fixed per-language names plus a
 * JSON-encoded map of names keyed by upper-case language code. getName first tries that map with
 * the web language code, then its "DEFAULT" entry. Only when both give nothing does it pick a
 * fixed name field by the stored app language. The map is parsed on the first lookup and cached
 * for later calls.
 */
package net.sytador.common.jsonentity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.database.DefaultDataManager;

public class DummyCategory {
    @SerializedName("GroupCode")
    private String groupCode;
    @SerializedName("SeqNo")
    private String seqNo;
    @SerializedName("GroupName_KO")
    private String nameKO;
    @SerializedName("GroupName_EN")
    private String nameEN;
    @SerializedName("GroupName_JA")
    private String nameJA;
    @SerializedName("GroupName_ZH_CN")
    private String nameZH_CN;
    @SerializedName("GroupName_ZH_HK")
    private String nameZH_HK;
    @SerializedName("GroupName_ID")
    private String nameID;
    @SerializedName("GroupName_MS")
    private String nameMS;
    @SerializedName("GroupNameMultiLang")
    private String groupNameMultiLang;
    @SerializedName("DisplayStartDate")
    private String startDate;
    @SerializedName("DisplayEndDate")
    private String endDate;
    @SerializedName("Priority")
    private String priority;
    @SerializedName("Type")
    private String type;
    @SerializedName("ImgUrl")
    private String imgPath;
    @SerializedName("CustomUrl")
    private String customUrl;

    /**
     * Filled from groupNameMultiLang on the first lookup and then reused. Changing that string
     * after the first lookup has no effect on the names returned.
     */
    private HashMap<String, String> groupNameMultiLangMap;

    public String getNameMultiLang(String key) {
        String nameMultilang = "";
        // The string is parsed once. Malformed JSON makes Gson throw here. A null or empty string
        // leaves the map null, and the method returns "".
        if (this.groupNameMultiLangMap == null && !TextUtils.isEmpty(this.groupNameMultiLang)) {
            this.groupNameMultiLangMap = new Gson().fromJson(this.groupNameMultiLang, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }

        if (this.groupNameMultiLangMap != null) {
            // The requested code is tried first, then "default", which getUpperCaseLangCode turns
            // into "DEFAULT". For example, key "zh-cn" looks up "ZH_CN" and then "DEFAULT".
            final String[] keyArr = {key, "default"};
            for (int i = 0; i < keyArr.length; i++) {
                String tmpKey = keyArr[i];
                String ucKey = getUpperCaseLangCode(tmpKey);
                // A missing key yields null, so when neither key is in the map the method returns
                // null rather than "".
                nameMultilang = groupNameMultiLangMap.get(ucKey);
                if (!TextUtils.isEmpty(nameMultilang))
                    break;
            }
        }

        return nameMultilang;
    }

    public String getUpperCaseLangCode(String langCode) {
        // Hyphens are swapped only in codes containing "zh-", so "zh-hk" becomes "ZH_HK" and "en"
        // just becomes "EN". Null or empty input becomes "".
        if (!TextUtils.isEmpty(langCode)) {
            if (langCode.contains("zh-"))
                langCode = langCode.replace("-", "_");
        } else {
            langCode = "";
        }
        return langCode.toUpperCase();
    }

    public int getPriority() {
        return QMathUtils.parseInt(priority);
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getType() {
        return type;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getName(Context context) {
        String dummyName = "";
        String key = LanguageDataHelper.getInstance().getLangCodeForWeb();
        dummyName = getNameMultiLang(key);

        if (TextUtils.isEmpty(dummyName)) {
            // Fallback chosen by the stored app language. Any code not listed, such as "ms", falls
            // through to nameEN.
            String langCode = DefaultDataManager.getInstance(context).getLanguageType();
            if (langCode.equals("ko"))
                dummyName = nameKO;
            else if (langCode.equals("en"))
                dummyName = nameEN;
            else if (langCode.equals("ja"))
                dummyName = nameJA;
            else if (langCode.equals("zh-cn"))
                dummyName = nameZH_CN;
            else if (langCode.equals("zh-hk"))
                dummyName = nameZH_CN;
            else if (langCode.equals("id"))
                dummyName = nameID;
            else
                dummyName = nameEN;
        }
        return dummyName;
    }
}
