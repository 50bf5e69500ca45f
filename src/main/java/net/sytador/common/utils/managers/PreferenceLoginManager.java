/*
 * Keeps the signed-in user's login state in a SharedPreferences file chosen by service nation, and
 * moves values over from a second, older file in the same nation when they are first read. Most
 * getters read the current file first; when it is empty, they copy a non-empty value from the
 * older file, blank it there, and return the copy. setLoginInfoValue is the main write path: it
 * decodes a Base64 login payload, derives the last-login gender, age and adult values, the
 * delivery nation and the wallet addresses, then stores the JSON and posts a refresh event. All
 * writes go through finalizeEditor. The class is held as one shared instance, and newInstance
 * rebuilds it against the nation type that is current at that moment.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.qms.support.QMSSharedInstance;
import net.sytador.common.utils.CrashlyticsUtil;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;

public class PreferenceLoginManager {

    /**
     * Volatile so that the double-checked read in getInstance never sees a partly constructed
     * instance from another thread.
     */
    private static volatile PreferenceLoginManager sLoginInstance;
    /**
     * Current per-nation file; every value this class hands out is read from here, after any
     * migration.
     */
    private SharedPreferences mPref;
    /**
     * Older per-nation file, named from the package name plus "preferences". It is read only as a
     * fallback and blanked once a value has been copied out of it.
     */
    private SharedPreferences mOldPref;

    /**
     * Keys shared by both files, so a migrated value keeps the same key when it moves from
     * mOldPref to mPref.
     */
    class Constants {
        public static final String LOGIN_KEEP = "loginKeep";

        public static final String LOGIN_KEY_VALUE = "loginKeyValue";

        public static final String LAST_LOGIN_GENDER = "lastLoginGender";
        public static final String LAST_LOGIN_AGE = "lastLoginAge";
        public static final String LAST_LOGIN_ADULT = "lastLoginAdult";

        public static final String LOGIN_INFO_JSON = "loginInfoJson";
        public static final String JOINED_NATION_LIST = "joined_nation_list";

        public static final String LAST_DELIVERY_NATION = "lastDeliveryNation";

        public static final String LOGIN_FIRST = "loginfirst"; //사용하지 않는 것 같음.

        public static final String SIDE_MENU_SHARE_SHORT_URL = "side_menu_share_short_url"; // 메인(컨테이너) 쇼트URL

        public static final String QCOIN_WALLET_ADDRESS = "qcoinWalletAddress";

        public static final String OLD_QCOIN_WALLET_ADDRESS = "oldQcoinWalletAddress";

        public static final String COMPLETE_MIGRATION = "complete_migration";

    }

    /**
     * Values written for a logged-out user. The empty gender matches what getLastLoginGenderValue
     * treats as nothing stored.
     */
    public static final String LAST_LOGIN_GENDER_NO_MEMBER = "";
    public static final String LAST_LOGIN_AGE_NO_MEMBER = "";
    public static final boolean LAST_LOGIN_ADULT_NO_MEMBER = false;

    /**
     * Double-checked creation; the context is used only on the first call, and later contexts are
     * ignored.
     */
    public static PreferenceLoginManager getInstance(Context mContext) {
        if (sLoginInstance == null) {
            synchronized (PreferenceLoginManager.class) {
                if (sLoginInstance == null)
                    sLoginInstance = new PreferenceLoginManager(mContext);
            }
        }
        return sLoginInstance;
    }

    /**
     * Replaces the shared instance unconditionally. Callers still holding the previous instance
     * keep reading the files it was built with.
     */
    public static PreferenceLoginManager newInstance(Context mContext) {
        synchronized (PreferenceLoginManager.class) {
            sLoginInstance = new PreferenceLoginManager(mContext);
        }
        return sLoginInstance;
    }

    /**
     * Both files are resolved once, for the nation type known at construction. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private PreferenceLoginManager(Context mContext) {
        ServiceNationType nationType = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext);
        mPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName(), nationType), 0);
        mOldPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName() + "preferences", nationType), 0);
    }

    /**
     * apply on the main thread keeps the disk write off the UI thread; other threads commit and
     * wait for the write. Either way the in-memory map is updated at once, so an immediate read
     * sees the new value.
     */
    private void finalizeEditor(SharedPreferences.Editor editor) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * jsonCheck is Base64-encoded login JSON; loginFlag true stores a login and derives member
     * values, false records a logged-out state.
     */
    public void setLoginInfoValue(String jsonCheck, boolean loginFlag) {

        String jsonLoginInfo = "";
        try {
            // Flag 0 is Base64.DEFAULT. If decoding throws, jsonLoginInfo stays empty, that empty
            // string is stored below, and isLogin then returns false.
            byte[] bytes = Base64.decode(jsonCheck, 0);
            jsonLoginInfo = new String(bytes);

        } catch (Exception e) {
            /*Base64 decoding error*/
            CrashlyticsUtil.leftLoginJsonError(jsonCheck, e.getLocalizedMessage());
        }

        // Each helper parses the JSON on its own. For an empty string they give "U", false and ""
        // respectively.
        if (loginFlag) {
            String gender = getGenderWithLoginInfoJSON(jsonLoginInfo);
            boolean isAdult = getAdultWithLoginInfoJSON(jsonLoginInfo);
            String age = getAgeWithLoginInfoJSON(jsonLoginInfo);

            // Keep the previous gender unless none was stored or the new one is M/F
            String tempLastLoginGender = getLastLoginGenderValue();
            boolean isLastLoginGenderNoMember = TextUtils.isEmpty(tempLastLoginGender);
            boolean isKnownGender = "M".equalsIgnoreCase(gender) || "F".equalsIgnoreCase(gender);
            // Examples: stored "M" with new "U" keeps "M"; stored "" with new "U" stores "U";
            // stored "F" with new "m" stores "m". The read may also migrate gender from mOldPref
            // first.
            if (isLastLoginGenderNoMember || isKnownGender) {
                tempLastLoginGender = gender;
            }

            String lastNationCd = getLastDeliveryNationCdJSON(jsonLoginInfo);

            // Read before the new address is written, so after login OLD_QCOIN_WALLET_ADDRESS
            // holds the previous address and QCOIN_WALLET_ADDRESS holds the one from this payload.
            String oldQcoinWalletAddress = getQcoinWalletAddress();
            String qcoinWalletAddress = getQcoinAddressWithLoginInfoJSON(jsonLoginInfo);

            setLastLoginValues(tempLastLoginGender, age, isAdult);
            setLastDeliveryNationCd(lastNationCd);
            setQcoinWalletAddress(qcoinWalletAddress);
            setOldQcoinWalletAddress(oldQcoinWalletAddress);
        } else {
            // Logout keeps the last gender but resets age to "" and adult to false, and clears the
            // delivery nation. The wallet addresses are left as they were.
            setLastLoginValues(getLastLoginGenderValue(), LAST_LOGIN_AGE_NO_MEMBER, LAST_LOGIN_ADULT_NO_MEMBER);
            setLastDeliveryNationCd("");
        }

        // The JSON is written before the event is posted, so a handler that calls
        // getLoginInfoValue reads the new data.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LOGIN_INFO_JSON, jsonLoginInfo);
        finalizeEditor(editor);
        EventBusPostHelper.postEvent("refresh_login_info");

        // Runs only for a login, after the new JSON is stored.
        if (loginFlag) {
            QMSSharedInstance.INSTANCE.checkAndRegisterQid();
        }

        // Parses the decoded JSON only so that a parse failure is reported together with the
        // original encoded input. The parsed object is not kept.
        try {
            Gson gson = new Gson();
            LoginInfoData loginInfoData = gson.fromJson(jsonLoginInfo, LoginInfoData.class);
        } catch (Exception e) {
            /*Login Info render error*/
            CrashlyticsUtil.leftLoginJsonError(jsonCheck, e.getLocalizedMessage());
        }
    }

    /**
     * Migration read. If mPref has no key but mOldPref has "abc", "abc" is written to mPref,
     * blanked in mOldPref and returned. Later calls find it in mPref directly.
     */
    public String getLoginKeyValue() {
        String loginKeyValue = mPref.getString(Constants.LOGIN_KEY_VALUE, "");
        if (TextUtils.isEmpty(loginKeyValue)) {
            String oldLoginKeyValue = mOldPref.getString(Constants.LOGIN_KEY_VALUE, "");
            if (!TextUtils.isEmpty(oldLoginKeyValue)) {
                // Copied before the old entry is blanked. If the second write were lost, the value
                // would sit in both files, and mPref would still win on the next read.
                setLoginKeyValue(oldLoginKeyValue);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LOGIN_KEY_VALUE, "");
                finalizeEditor(oldEditor);

                loginKeyValue = mPref.getString(Constants.LOGIN_KEY_VALUE, "");
            }
        }
        return loginKeyValue;
    }


    public void setLoginKeyValue(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LOGIN_KEY_VALUE, value);
        finalizeEditor(editor);
    }

    /**
     * No fallback to mOldPref here, unlike the login key.
     */
    public String getJoinedNationList() {
        return mPref.getString(Constants.JOINED_NATION_LIST, "");
    }

    public void setJoinedNationList(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.JOINED_NATION_LIST, value);
        finalizeEditor(editor);
    }

    /**
     * Blanks three keys in the older file only; mPref is untouched. Empty strings count as absent
     * in the migration getters.
     */
    public void clearLoginInfoForOld() {
        SharedPreferences.Editor editor = mOldPref.edit();
        editor.putString(Constants.LOGIN_KEY_VALUE, "");
        editor.putString(Constants.LOGIN_INFO_JSON, "");
        editor.putString(Constants.JOINED_NATION_LIST, "");
        finalizeEditor(editor);
    }

    /**
     * Both files default to true, so only an explicit false migrates. With mPref unset and
     * mOldPref false, false is written to mPref, mOldPref is reset to true, and false is returned.
     * If mPref is already false, mOldPref is not consulted.
     */
    public boolean isKeepLogin() {
        boolean isKeeping = mPref.getBoolean(Constants.LOGIN_KEEP, true);
        if (isKeeping && !mOldPref.getBoolean(Constants.LOGIN_KEEP, true)) {
            setKeepLogin(false);

            SharedPreferences.Editor oldEditor = mOldPref.edit();
            oldEditor.putBoolean(Constants.LOGIN_KEEP, true);
            finalizeEditor(oldEditor);

            isKeeping = mPref.getBoolean(Constants.LOGIN_KEEP, true);
        }
        return isKeeping;
    }

    public void setKeepLogin(boolean isKeep) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.LOGIN_KEEP, isKeep);
        finalizeEditor(editor);
    }

    /**
     * Writes the key and the keep flag in one edit, so both are saved together.
     */
    public void setLoginKeyValue(String key, boolean keep) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LOGIN_KEY_VALUE, key);
        editor.putBoolean(Constants.LOGIN_KEEP, keep);
        finalizeEditor(editor);
    }

    /**
     * Same migration as getLoginKeyValue, for the last-login gender.
     */
    public String getLastLoginGenderValue() {
        String lastLoginGender = mPref.getString(Constants.LAST_LOGIN_GENDER, "");
        if (TextUtils.isEmpty(lastLoginGender)) {
            String oldLastLoginGender = mOldPref.getString(Constants.LAST_LOGIN_GENDER, "");
            if (!TextUtils.isEmpty(oldLastLoginGender)) {

                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.LAST_LOGIN_GENDER, oldLastLoginGender);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LAST_LOGIN_GENDER, "");
                finalizeEditor(oldEditor);

                lastLoginGender = mPref.getString(Constants.LAST_LOGIN_GENDER, "");
            }
        }
        return lastLoginGender;
    }

    /**
     * Same migration, for the last-login age.
     */
    public String getLastLoginAgeValue() {
        String lastLoginAge = mPref.getString(Constants.LAST_LOGIN_AGE, "");
        if (TextUtils.isEmpty(lastLoginAge)) {
            String oldLastLoginAge = mOldPref.getString(Constants.LAST_LOGIN_AGE, "");
            if (!TextUtils.isEmpty(oldLastLoginAge)) {

                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.LAST_LOGIN_AGE, oldLastLoginAge);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LAST_LOGIN_AGE, "");
                finalizeEditor(oldEditor);

                lastLoginAge = mPref.getString(Constants.LAST_LOGIN_AGE, "");
            }
        }
        return lastLoginAge;
    }

    /**
     * Returns the raw stored JSON after migration, or "" when nothing is stored anywhere.
     */
    public String getLoginInfoJson() {
        String loginInfoJson = mPref.getString(Constants.LOGIN_INFO_JSON, "");
        if (TextUtils.isEmpty(loginInfoJson)) {
            String oldLoginInfoJson = mOldPref.getString(Constants.LOGIN_INFO_JSON, "");
            if (!TextUtils.isEmpty(oldLoginInfoJson)) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.LOGIN_INFO_JSON, oldLoginInfoJson);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LOGIN_INFO_JSON, "");
                finalizeEditor(oldEditor);

                loginInfoJson = mPref.getString(Constants.LOGIN_INFO_JSON, "");
            }
        }
        return loginInfoJson;
    }

    /**
     * Starts from the stored JSON and sets the fields listed here from the parsed LoginInfoData.
     * Other stored fields, such as the qid, last order nation, qcoin address and reviewer data,
     * are kept. Does nothing when no one is logged in.
     */
    public void setOpenAffiliateCode(String code) { // 새 어필리에이트 코드로 로그인Info Json 재설정

        // getLoginInfoValue returns null when no JSON is stored or it fails to parse, and in that
        // case nothing is written. Values are taken through the LoginInfoData getters, so, for
        // example, is_adult is written as a JSON boolean.
        LoginInfoData loginInfoData = getLoginInfoValue();
        if (loginInfoData != null) {
            // Parsed as a JsonObject so keys not touched below survive; addProperty replaces any
            // existing key of the same name.
            JsonObject joLoginInfo = new Gson().fromJson(getLoginInfoJson(), JsonObject.class);
            joLoginInfo.addProperty("email", loginInfoData.getUserEmail());
            joLoginInfo.addProperty("cust_nm", loginInfoData.getUserName());
            joLoginInfo.addProperty("gender", loginInfoData.getGender());
            joLoginInfo.addProperty("is_adult", loginInfoData.isAdult());
            joLoginInfo.addProperty("buyer_gr", loginInfoData.getUserGrade());
            joLoginInfo.addProperty("prime_club_yn", loginInfoData.isPrimeClubUser());
            joLoginInfo.addProperty("member_kind", loginInfoData.getMemberKind());
            joLoginInfo.addProperty("cust_img_path", loginInfoData.getCustImgPath());
            joLoginInfo.addProperty("open_affiliate_code", code);
            joLoginInfo.addProperty("cust_ctg", loginInfoData.getUserCtg());
            joLoginInfo.addProperty("cust_type", loginInfoData.getCustType());
            joLoginInfo.addProperty("qpay_use_yn", loginInfoData.getQpayUseYn());

            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(Constants.LOGIN_INFO_JSON, joLoginInfo.toString());
            finalizeEditor(editor);
        }
    }

    /**
     * reviewerInfo is plain JSON, not Base64. Only its three reviewer values are used. Gson
     * returns null for null or empty input, which skips the write, while malformed input throws
     * out of this method.
     */
    public void setOpenAffiliateInfo(String openAffiliateCode, String reviewerInfo) {
        Gson mGson = new Gson();
        LoginInfoData info = mGson.fromJson(reviewerInfo, LoginInfoData.class);

        LoginInfoData loginInfoData = getLoginInfoValue();
        if (loginInfoData != null && info != null) {
            JsonObject joLoginInfo = mGson.fromJson(getLoginInfoJson(), JsonObject.class);
            joLoginInfo.addProperty("email", loginInfoData.getUserEmail());
            joLoginInfo.addProperty("cust_nm", loginInfoData.getUserName());
            joLoginInfo.addProperty("gender", loginInfoData.getGender());
            joLoginInfo.addProperty("is_adult", loginInfoData.isAdult());
            joLoginInfo.addProperty("buyer_gr", loginInfoData.getUserGrade());
            joLoginInfo.addProperty("prime_club_yn", loginInfoData.isPrimeClubUser());
            joLoginInfo.addProperty("member_kind", loginInfoData.getMemberKind());
            joLoginInfo.addProperty("cust_img_path", loginInfoData.getCustImgPath());
            joLoginInfo.addProperty("open_affiliate_code", openAffiliateCode);
            // These three values come from reviewerInfo; every other value comes from the stored
            // login data.
            joLoginInfo.addProperty("reviwer_grade", info.getReviewerGrade());
            joLoginInfo.addProperty("reviwer_penname", info.getReviewerPanname());
            joLoginInfo.addProperty("reviwer_profile_img", info.getReviewerProfileImage());
            joLoginInfo.addProperty("cust_ctg", loginInfoData.getUserCtg());
            joLoginInfo.addProperty("cust_type", loginInfoData.getCustType());
            joLoginInfo.addProperty("qpay_use_yn", loginInfoData.getQpayUseYn());

            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(Constants.LOGIN_INFO_JSON, joLoginInfo.toString());
            finalizeEditor(editor);
        }
    }

    /**
     * Stored in mPref only, with no fallback to mOldPref.
     */
    public void setMainAffiliateShareInfo(String shareShortUrl) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.SIDE_MENU_SHARE_SHORT_URL, shareShortUrl);
        finalizeEditor(editor);
    }

    public String getMainAffiliateShareInfo() {
        String affiliateShareUrl = mPref.getString(Constants.SIDE_MENU_SHARE_SHORT_URL, "");
        return affiliateShareUrl;
    }

    /**
     * All three last-login values are saved in one edit.
     */
    public void setLastLoginValues(String gender, String age, boolean adult) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LAST_LOGIN_GENDER, gender);
        editor.putString(Constants.LAST_LOGIN_AGE, age);
        editor.putBoolean(Constants.LAST_LOGIN_ADULT, adult);
        finalizeEditor(editor);
    }

    /**
     * Changes only the gender; the stored age and adult flag stay as they are.
     */
    public void setGenderValue(String gender) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LAST_LOGIN_GENDER, gender);
        finalizeEditor(editor);
    }

    /**
     * An empty value makes getLastDeliveryNationCd fall back to mOldPref on its next read.
     */
    public void setLastDeliveryNationCd(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LAST_DELIVERY_NATION, value);
        finalizeEditor(editor);
    }

    /**
     * Same migration as the other string getters, for the last delivery nation code.
     */
    public String getLastDeliveryNationCd() {
        String lastDeliveryNation = mPref.getString(Constants.LAST_DELIVERY_NATION, "");
        if (TextUtils.isEmpty(lastDeliveryNation)) {
            String oldLastDeliveryNation = mOldPref.getString(Constants.LAST_DELIVERY_NATION, "");
            if (!TextUtils.isEmpty(oldLastDeliveryNation)) {

                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.LAST_DELIVERY_NATION, oldLastDeliveryNation);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LAST_DELIVERY_NATION, "");
                finalizeEditor(oldEditor);

                lastDeliveryNation = mPref.getString(Constants.LAST_DELIVERY_NATION, "");
            }
        }
        return lastDeliveryNation;
    }

    /**
     * Only the exact string "Y" counts as adult; "y", "N" and null all store false. The event is
     * posted after the write.
     */
    public void setAdultValue(String adult) {
        boolean isAdult = "Y".equals(adult);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.LAST_LOGIN_ADULT, isAdult);
        finalizeEditor(editor);
        EventBusPostHelper.postEvent("refresh_adult_info");
    }

    /**
     * Only a true value migrates. With mPref false and mOldPref true, true is copied in and
     * mOldPref is reset to false. The result is "Y" or "N" rather than a boolean.
     */
    public String getLastLoginAdultValue() {
        boolean isAdult = mPref.getBoolean(Constants.LAST_LOGIN_ADULT, false);
        if (!isAdult && mOldPref.getBoolean(Constants.LAST_LOGIN_ADULT, false)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(Constants.LAST_LOGIN_ADULT, true);
            finalizeEditor(editor);

            SharedPreferences.Editor oldEditor = mOldPref.edit();
            oldEditor.putBoolean(Constants.LAST_LOGIN_ADULT, false);
            finalizeEditor(oldEditor);

            isAdult = mPref.getBoolean(Constants.LAST_LOGIN_ADULT, false);
        }
        return isAdult ? "Y" : "N";
    }

    /**
     * A narrower form of setLoginInfoValue with no gender rule, delivery nation, wallet, event or
     * qid step, and decode errors are dropped silently. Example: with stored "M" and JSON gender
     * "U", this stores "U".
     */
    public void setLastLoginValue(String userInfo, boolean flag) {
        String jsonLoginInfo = "";
        try {
            byte[] bytes = Base64.decode(userInfo, 0);
            jsonLoginInfo = new String(bytes);
        } catch (Exception e) {
        }
        if (flag) {
            String gender = getGenderWithLoginInfoJSON(jsonLoginInfo);
            boolean isAdult = getAdultWithLoginInfoJSON(jsonLoginInfo);
            String age = getAgeWithLoginInfoJSON(jsonLoginInfo);
            setLastLoginValues(gender, age, isAdult);
        } else {
            setLastLoginValues(getLastLoginGenderValue(), LAST_LOGIN_AGE_NO_MEMBER, LAST_LOGIN_ADULT_NO_MEMBER);
        }

        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LOGIN_INFO_JSON, jsonLoginInfo);
        finalizeEditor(editor);
    }

    /**
     * Blank input gives "U". A parsed object's gender is returned as is. Only the two caught types
     * fall back to the default; other exceptions reach the caller.
     */
    private static String getGenderWithLoginInfoJSON(String json) {
        String gender = "U";
        if (json == null || json.trim().equals("")) {
            return gender;
        }

        Gson gson = new Gson();
        try {
            LoginInfoData loginData = gson.fromJson(json, LoginInfoData.class);
            if (loginData != null) {
                gender = loginData.getGender();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        return gender;
    }

    /**
     * Blank or unparsable input gives false.
     */
    private static boolean getAdultWithLoginInfoJSON(String loginInfoJson) {
        boolean adult = false;
        if (loginInfoJson == null || loginInfoJson.trim().equals("")) {
            return adult;
        }

        Gson gson = new Gson();
        try {
            LoginInfoData loginData = gson.fromJson(loginInfoJson, LoginInfoData.class);
            if (loginData != null) {
                adult = loginData.isAdult();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        return adult;
    }

    /**
     * Blank or unparsable input gives "".
     */
    private static String getAgeWithLoginInfoJSON(String json) {
        String age = "";
        if (json == null || json.trim().equals("")) {
            return age;
        }
        Gson gson = new Gson();
        try {
            LoginInfoData loginData = gson.fromJson(json, LoginInfoData.class);
            age = loginData.getMemberAgeGroup();
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        return age;
    }

    /**
     * Blank or unparsable input gives "". setLoginInfoValue stores the result as the last delivery
     * nation.
     */
    private static String getLastDeliveryNationCdJSON(String json) {
        String nationCd = "";
        if (json == null || json.trim().equals("")) {
            return nationCd;
        }

        Gson gson = new Gson();
        try {
            LoginInfoData loginData = gson.fromJson(json, LoginInfoData.class);
            if (loginData != null) {
                nationCd = loginData.getLastOrderNationCd();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        return nationCd;
    }

    /**
     * Blank or unparsable input gives "". setLoginInfoValue stores the result as the current
     * wallet address.
     */
    private static String getQcoinAddressWithLoginInfoJSON(String json) {
        String qcoinAddress = "";
        if (json == null || json.trim().equals("")) {
            return qcoinAddress;
        }

        Gson gson = new Gson();
        try {
            LoginInfoData loginData = gson.fromJson(json, LoginInfoData.class);
            if (loginData != null) {
                qcoinAddress = loginData.getQcoinAddress();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        return qcoinAddress;
    }

    /**
     * Migrates the JSON as getLoginInfoJson does, then parses it on every call with no caching. It
     * returns null for an empty string or a caught parse error. isLogin, isSellerUser, getQid and
     * both affiliate setters depend on this null.
     */
    public LoginInfoData getLoginInfoValue() {
        String loginInfoJson = mPref.getString(Constants.LOGIN_INFO_JSON, "");
        if (TextUtils.isEmpty(loginInfoJson)) {
            String oldLoginInfoJson = mOldPref.getString(Constants.LOGIN_INFO_JSON, "");
            if (!TextUtils.isEmpty(oldLoginInfoJson)) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.LOGIN_INFO_JSON, oldLoginInfoJson);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOldPref.edit();
                oldEditor.putString(Constants.LOGIN_INFO_JSON, "");
                finalizeEditor(oldEditor);

                loginInfoJson = mPref.getString(Constants.LOGIN_INFO_JSON, "");
            }
        }

        Gson gson = new Gson();
        LoginInfoData loginData = null;
        if (loginInfoJson.equals("")) {
            return null;
        } else {
            try {
                loginData = gson.fromJson(loginInfoJson, LoginInfoData.class);
            } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
                e.printStackTrace();
            }
        }
        return loginData;
    }

    /**
     * True only when stored JSON exists and parses.
     */
    public boolean isLogin() {
        return getLoginInfoValue() != null;
    }

    public boolean isSellerUser() {
        LoginInfoData loginInfoData = getLoginInfoValue();
        return loginInfoData != null && loginInfoData.isSeller();
    }

    /**
     * Reads and parses the stored JSON twice: once in isLogin and once for the value.
     */
    public boolean isQCoinMember() {
        if (isLogin()) {
            return getLoginInfoValue().isQCoinMember();
        } else {
            return false;
        }
    }

    /**
     * Builds the file pair for nationCd with the same naming as the constructor, so another
     * nation's key can be read without replacing the shared instance. Migration happens within
     * that nation's pair.
     */
    public String getOtherNationLoginKeyValue(Context mContext, String nationCd) {
        SharedPreferences mOtherPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName(), ServiceNationType.get(nationCd)), 0);
        SharedPreferences mOtherOldPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName() + "preferences", ServiceNationType.get(nationCd)), 0);

        String loginKeyValue = mOtherPref.getString(Constants.LOGIN_KEY_VALUE, "");
        if (TextUtils.isEmpty(loginKeyValue)) {
            String oldLoginKeyValue = mOtherOldPref.getString(Constants.LOGIN_KEY_VALUE, "");
            if (!TextUtils.isEmpty(oldLoginKeyValue)) {
                SharedPreferences.Editor editor = mOtherPref.edit();
                editor.putString(Constants.LOGIN_KEY_VALUE, oldLoginKeyValue);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOtherOldPref.edit();
                oldEditor.putString(Constants.LOGIN_KEY_VALUE, "");
                finalizeEditor(oldEditor);

                loginKeyValue = mOtherPref.getString(Constants.LOGIN_KEY_VALUE, "");
            }
        }
        return loginKeyValue;
    }

    /**
     * Same file pair and migration as getOtherNationLoginKeyValue, then the same parse and null
     * rules as getLoginInfoValue.
     */
    public LoginInfoData getOtherNationLoginInfoValue(Context mContext, String nationCd) {
        SharedPreferences mOtherPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName(), ServiceNationType.get(nationCd)), 0);
        SharedPreferences mOtherOldPref = mContext.getSharedPreferences(PreferenceManager.getPreferenceName(mContext.getPackageName() + "preferences", ServiceNationType.get(nationCd)), 0);

        String loginInfoJson = mOtherPref.getString(Constants.LOGIN_INFO_JSON, "");
        if (TextUtils.isEmpty(loginInfoJson)) {
            String oldLoginInfoJson = mOtherOldPref.getString(Constants.LOGIN_INFO_JSON, "");
            if (!TextUtils.isEmpty(oldLoginInfoJson)) {
                SharedPreferences.Editor editor = mOtherPref.edit();
                editor.putString(Constants.LOGIN_INFO_JSON, oldLoginInfoJson);
                finalizeEditor(editor);

                SharedPreferences.Editor oldEditor = mOtherOldPref.edit();
                oldEditor.putString(Constants.LOGIN_INFO_JSON, "");
                finalizeEditor(oldEditor);

                loginInfoJson = mOtherPref.getString(Constants.LOGIN_INFO_JSON, "");
            }
        }

        Gson gson = new Gson();
        LoginInfoData loginData = null;
        if (loginInfoJson.equals("")) {
            return null;
        } else {
            try {
                loginData = gson.fromJson(loginInfoJson, LoginInfoData.class);
            } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
                e.printStackTrace();
            }
        }
        return loginData;
    }

    /**
     * setLoginInfoValue fills this with the address that was stored before the latest login.
     */
    public void setOldQcoinWalletAddress(String qcoinWalletAddress) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.OLD_QCOIN_WALLET_ADDRESS, qcoinWalletAddress);
        finalizeEditor(editor);
    }

    public String getOldQcoinWalletAddress() {
        return mPref.getString(Constants.OLD_QCOIN_WALLET_ADDRESS, "");
    }

    public void setQcoinWalletAddress(String qcoinWalletAddress) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QCOIN_WALLET_ADDRESS, qcoinWalletAddress);
        finalizeEditor(editor);
    }

    public String getQcoinWalletAddress() {
        return mPref.getString(Constants.QCOIN_WALLET_ADDRESS, "");
    }

    /**
     * Stored flag only, defaulting to false; it is separate from the per-key migration done by the
     * getters.
     */
    public void setIsCompleteMigrationToNet(boolean isCompletmigrationToNet) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.COMPLETE_MIGRATION, isCompletmigrationToNet);
        finalizeEditor(editor);
    }

    public boolean isCompleteMigrationToNet() {
        return mPref.getBoolean(Constants.COMPLETE_MIGRATION, false);
    }

    /**
     * Returns "" when not logged in; otherwise returns whatever the parsed data holds for qid.
     */
    public String getQid() {
        LoginInfoData loginInfoData = getLoginInfoValue();
        if (loginInfoData != null) {
            return loginInfoData.getQid();
        }
        return "";
    }

}
