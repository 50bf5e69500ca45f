/*
 * Loads three JSON contents from the "ContentsCurrency3" package through ContentsManager: the
 * currency list, the per-currency formatting configs and the exchange rates. It turns them into
 * rate maps and stored preferences. loadCurrencyContents accepts a new list version and then
 * starts loadCurrencyConfig, which writes formatting into AppInitializer.sApplicationInfo and
 * caches the QCO config. It also starts loadExchangeContents, which stores the rates and calls
 * createMap. createMap rebuilds the per-title maps, resets the default currency when the selected
 * code is missing, writes four rate strings to PreferenceManager and notifies the static listener.
 * Most branches depend on which ServiceNationType is active, with QB keyed on the exchange
 * currency and the others on the currency code.
 */
package net.sytador.common.utils;

import android.text.TextUtils;
import android.util.Pair;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.CurrencyConfig;
import net.sytador.common.jsonentity.ExchangeList;
import net.sytador.common.jsonentity.GroupDataList;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class CurrencyDataHelper {
    /**
     * Single shared instance. newInstance replaces it and clearInstance nulls it.
     */
    private static CurrencyDataHelper sInstance;
    /**
     * Static, so it outlives instance replacement. Both setters write it, and it is notified only
     * at the end of createMap when the selected code was missing from currencyMap.
     */
    private static CurrencyChangeListener mListener;
    /**
     * Called only by the no-argument loadCurrencyContents, after a new non-empty list version is
     * accepted.
     */
    private ContentsLoadListener mContentsLoadListener;
    /**
     * Currency list from Contents.json. It is null until a load is accepted, except on M18, ID and
     * MY, where an empty list is put in its place.
     */
    private GroupDataList mCurrencyTitleList;
    /**
     * Version of the last accepted Contents.json. A callback carrying the same version is ignored
     * by both load methods.
     */
    private String version = "";
    /**
     * Title to (rate from base currency to title, rate from title to base currency). It is built
     * by createMap, and each side defaults to 1 when no exchange entry matches.
     */
    private HashMap<String, Pair<Float, Float>> currencyMap = new HashMap<>();
    /**
     * Title to the unit code of its list item. It is rebuilt by createMap.
     */
    private HashMap<String, String> currencyCodeMap = new HashMap<>();
    /**
     * Title to the currency position of its list item. It is rebuilt by createMap.
     */
    private HashMap<String, String> currencyPositionMap = new HashMap<>();
    /**
     * Last non-empty exchange list. getExchangeRateForTargetCurrency may also fill it
     * synchronously without rebuilding the maps.
     */
    private ExchangeList mExchangeList;

    // currency code -> (QCO_code rate, code_QCO rate) as strings
    private HashMap<String, Pair<String, String>> qcoCurrencyMap = new HashMap<>();

    /**
     * Raw text of the last accepted Contents.json, set together with version.
     */
    private String mContentsRawString;
    /**
     * Null until CurrencyConfig.json loads with at least one entry, unless getCurrencyConfigList
     * fills in its built-in list first.
     */
    private CurrencyConfig[] mCurrencyConfigList;
    /**
     * Result of looking up "QCO" with the same hub rules as every other code. It is null before
     * the config loads or when no entry matches.
     */
    private CurrencyConfig mQcoCurrencyConfig;

    public String getContentsRawString() {
        return mContentsRawString;
    }

    public CurrencyConfig getQcoConfig() {
        return mQcoCurrencyConfig;
    }

    /**
     * Writes the static listener, so the value applies to every instance, including ones made
     * later by newInstance.
     */
    public void setCurrencyChangeListener(CurrencyChangeListener listener) {
        mListener = listener;
    }

    public void setContentsLoadListener(ContentsLoadListener listener) {
        mContentsLoadListener = listener;
    }

    public interface CurrencyChangeListener {
        void onCurrencyChanged();
    }

    /**
     * Same effect as setCurrencyChangeListener, since both write the one static field.
     */
    public void setListener(CurrencyChangeListener listener) {
        mListener = listener;
    }

    public CurrencyChangeListener getListener() {
        return mListener;
    }

    /**
     * Starts the asynchronous load at once, so getInstance can return before any data exists.
     * Until the callbacks run, getters may return null or empty maps.
     */
    private CurrencyDataHelper() {
        loadCurrencyContents();
    }

    /**
     * Runs only from newInstance. newInstance passes the static listener itself, so this
     * assignment leaves the value unchanged.
     */
    private CurrencyDataHelper(CurrencyChangeListener listener) {
        loadCurrencyContents();

        mListener = listener;
    }

    /**
     * Creates the instance lazily, checking again inside the class lock so that two first callers
     * do not both construct it.
     */
    public static CurrencyDataHelper getInstance() {
        if (sInstance == null) {
            synchronized (CurrencyDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new CurrencyDataHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always builds a fresh instance and replaces the shared one, which restarts every load. The
     * new instance has no stored version, so the next successful load is applied even if it
     * matches the previous instance's version.
     */
    public static CurrencyDataHelper newInstance() {
        synchronized (CurrencyDataHelper.class) {
            sInstance = new CurrencyDataHelper(mListener);
            return sInstance;
        }
    }

    /**
     * The next getInstance builds a new instance. Callbacks still pending on the old object keep
     * writing to that object's fields.
     */
    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * Finds the config for a code, preferring an entry named code plus "-HUB". With QB the hub
     * entry is always tried first. Elsewhere it is tried only when the code differs from the home
     * code of a listed nation that is served. For example, with SG served, "IDR" returns "IDR-HUB"
     * if present, while "SGD" skips the hub search and returns the plain "SGD" entry. A null or
     * empty code gives null, no match gives null, and configList must be non-null because it is
     * iterated directly.
     */
    public CurrencyConfig getCurrencyConfig(CurrencyConfig[] configList, String targetCurrencyCode) {
        int length;
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) == true) {
            if (TextUtils.isEmpty(targetCurrencyCode)) {
                return null;
            }

            //Config에서 해당 국가가 QCOH를 지원하는지 확인 후 있다면 HUB용 Config얻기
            for (CurrencyConfig item : configList) {
                if (!TextUtils.isEmpty(targetCurrencyCode) && (targetCurrencyCode + "-HUB").equals(item.getCurrencyCode())) {
                    return item;
                }
            }

            // Exact-code search, reached when no hub entry matched.
            length = configList.length;
            for (int index = 0; index < length; index++) {
                CurrencyConfig item = configList[index];
                if (targetCurrencyCode.equals(item.getCurrencyCode())) {
                    return item;
                }
            }
        } else {
            if (TextUtils.isEmpty(targetCurrencyCode)) {
                return null;
            }

            //전세계 적용되는 국가에서는 목록에 정의 되어 있는 국가에서는 -HUB을 지원하나 아닌 국가는 지원하지 않는다..
            if ((ServiceNationType.containsTargetNation(ServiceNationType.SG) && targetCurrencyCode.equals("SGD") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.US) && targetCurrencyCode.equals("USD") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.ID) && targetCurrencyCode.equals("IDR") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.MY) && targetCurrencyCode.equals("MYR") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.CN) && targetCurrencyCode.equals("CNY") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.HK) && targetCurrencyCode.equals("HKD") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.M18) && targetCurrencyCode.equals("CNY") == false)
                    || (ServiceNationType.containsTargetNation(ServiceNationType.QW) && targetCurrencyCode.equals("KRW") == false)) {
                //Config에서 해당 국가가 QCOH를 지원하는지 확인 후 있다면 HUB용 Config얻기
                for (CurrencyConfig item : configList) {
                    if (!TextUtils.isEmpty(targetCurrencyCode) && (targetCurrencyCode + "-HUB").equals(item.getCurrencyCode())) {
                        return item;
                    }
                }
            }


            // Reached both when the hub search is skipped and when it found nothing. If the served
            // nation is none of the eight listed, only this exact match is tried.
            length = configList.length;
            for (int index = 0; index < length; index++) {
                CurrencyConfig item = configList[index];
                if (targetCurrencyCode.equals(item.getCurrencyCode())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Requests Contents.json as a GroupDataList. It acts only when the load succeeds with a
     * version different from the stored one and a non-empty list. In that case it starts the
     * config and exchange loads, then notifies mContentsLoadListener and posts
     * "currency_contents_loaded". Whether those two loads have delivered data by then depends on
     * when ContentsManager calls back.
     */
    public void loadCurrencyContents() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsCurrency3", "Contents.json", GroupDataList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isSucceed, int flag, ContentsLoadData contentsData, T contentObj) {
                    // contentsData is read only after isSucceed, because && stops at a failed
                    // load.
                    if (isSucceed == true && contentsData.getContentsVersion().equals(version) == false) {
                        GroupDataList currencyList = (GroupDataList) contentObj;
                        if (currencyList != null && currencyList.size() > 0) {
                            // The version is stored only for a non-empty list, so an empty list
                            // with a new version does not block a later load of the same version.
                            version = contentsData.getContentsVersion();
                            mContentsRawString = contentsData.getRawString();

                            mCurrencyTitleList = currencyList;
                            loadCurrencyConfig();
                            loadExchangeContents();

                            if (mContentsLoadListener != null) {
                                mContentsLoadListener.onContentsLoaded();
                            }
                            EventBusPostHelper.postEvent("currency_contents_loaded", null);
                        }
                    }

                    // For M18, ID and MY, config and rates are reloaded on every callback, whether
                    // it succeeded or not. The empty list gives createMap's title loop something
                    // to iterate when no list was accepted. After an accepted load this repeats
                    // the two loads started above.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.M18, ServiceNationType.ID, ServiceNationType.MY)) {
                        if (mCurrencyTitleList == null) {
                            mCurrencyTitleList = new GroupDataList();
                        }
                        loadCurrencyConfig();
                        loadExchangeContents();
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while starting the request are printed and dropped, and no listener is
            // called.
            e.printStackTrace();
        }
    }

    /**
     * Variant used by getContents that reports back through contentsLoadListener. After an
     * accepted version, the listener gets the list once the exchange load calls back. On failure
     * or a repeated version, it gets the current list, which may be null, at once. A successful
     * new version with an empty list reaches neither branch, so the listener is not called from
     * here. This variant neither notifies mContentsLoadListener nor posts the event.
     */
    private void loadCurrencyContents(final ContentsLoadFinishedListener contentsLoadListener) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsCurrency3", "Contents.json", GroupDataList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isSucceed, int flag, ContentsLoadData contentsData, T contentObj) {
                    if (isSucceed == true && contentsData.getContentsVersion().equals(version) == false) {
                        GroupDataList currencyList = (GroupDataList) contentObj;
                        if (currencyList != null && currencyList.size() > 0) {
                            version = contentsData.getContentsVersion();
                            mContentsRawString = contentsData.getRawString();

                            mCurrencyTitleList = currencyList;
                            loadCurrencyConfig();
                            loadExchangeContents(contentsLoadListener);
                        }
                    } else {
                        if (contentsLoadListener != null) {
                            contentsLoadListener.onContentsLoaded(mCurrencyTitleList);
                        }
                    }

                    // Same reload as the public variant. It uses the listener-less exchange load,
                    // so contentsLoadListener is not called a second time from this block.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.M18, ServiceNationType.ID, ServiceNationType.MY)) {
                        if (mCurrencyTitleList == null) {
                            mCurrencyTitleList = new GroupDataList();
                        }
                        loadCurrencyConfig();
                        loadExchangeContents();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads CurrencyConfig.json. A non-empty array replaces the stored configs, is applied to the
     * app's formatting settings, and refreshes the cached QCO config. A failed or empty load keeps
     * the previous array.
     */
    private void loadCurrencyConfig() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsCurrency3", "CurrencyConfig.json", CurrencyConfig[].class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isSucceed, int flag, ContentsLoadData contentsData, T contentObj) {
                    if (isSucceed == true) {
                        CurrencyConfig[] configList = (CurrencyConfig[]) contentObj;
                        if (configList != null && configList.length > 0) {
                            mCurrencyConfigList = configList;
                            saveCurrencyUnitCode(mCurrencyConfigList);
                            initQcoCurrencyConfig(mCurrencyConfigList);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same hub preference as any other code, so with QB a "QCO-HUB" entry wins over
     * "QCO".
     */
    private void initQcoCurrencyConfig(CurrencyConfig[] configList) {
        mQcoCurrencyConfig = getCurrencyConfig(configList, "QCO");
    }

    /**
     * Copies symbol, positive and negative patterns, decimal, view and cut points, and both
     * separators from a config into sApplicationInfo. QB fills two independent sets, one for the
     * QCO currency code and one for the exchange currency code. Other nations fill one set for the
     * currency code, and M18 fills none.
     */
    private void saveCurrencyUnitCode(CurrencyConfig[] configList) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // A QCO or exchange code missing from the config leaves its existing settings as they
            // are.
            CurrencyConfig config = getCurrencyConfig(configList, AppInitializer.sApplicationInfo.getQCOCurrencyCode());

            if (config != null) {
                AppInitializer.sApplicationInfo.setQCOCurrency(config.getCurrencySymbol());
                AppInitializer.sApplicationInfo.setQCOCurrencyPositivePattern(config.getPositivePattern());
                AppInitializer.sApplicationInfo.setQCOCurrencyNegativePattern(config.getNegativePattern());
                AppInitializer.sApplicationInfo.setQCOCurrencyDecimalPoint(config.getDecimalPoint());
                AppInitializer.sApplicationInfo.setQCOCurrencyViewPoint(config.getViewPoint());
                AppInitializer.sApplicationInfo.setQCOCurrencyCutPoint(config.getCutPoint());
                AppInitializer.sApplicationInfo.setQCOCurrencyGroupSeperator(config.getGroupSeperator());
                AppInitializer.sApplicationInfo.setQCOCurrencyDecimalSeperator(config.getDecimalSeperator());
            }

            // Looked up regardless of whether the QCO config was found. A missing exchange config
            // returns early and keeps that set's current values.
            config = getCurrencyConfig(configList, AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
            if (config == null) {
                return;
            }

            AppInitializer.sApplicationInfo.setExchangeCurrency(config.getCurrencySymbol());
            AppInitializer.sApplicationInfo.setExchangeCurrencyPositivePattern(config.getPositivePattern());
            AppInitializer.sApplicationInfo.setExchangeCurrencyNegativePattern(config.getNegativePattern());
            AppInitializer.sApplicationInfo.setExchangeCurrencyDecimalPoint(config.getDecimalPoint());
            AppInitializer.sApplicationInfo.setExchangeCurrencyViewPoint(config.getViewPoint());
            AppInitializer.sApplicationInfo.setExchangeCurrencyCutPoint(config.getCutPoint());
            AppInitializer.sApplicationInfo.setExchangeCurrencyGroupSeperator(config.getGroupSeperator());
            AppInitializer.sApplicationInfo.setExchangeCurrencyDecimalSeperator(config.getDecimalSeperator());
        } else {
            // M18 keeps its currency settings as they are, whatever the config holds.
            if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
                return;
            }

            // Looked up by the user's currency code. A missing entry leaves the current settings
            // unchanged.
            CurrencyConfig config = getCurrencyConfig(configList, AppInitializer.sApplicationInfo.getCurrencyCode());
            if (config == null) {
                return;
            }

            AppInitializer.sApplicationInfo.setCurrency(config.getCurrencySymbol());
            AppInitializer.sApplicationInfo.setCurrencyPositivePattern(config.getPositivePattern());
            AppInitializer.sApplicationInfo.setCurrencyNegativePattern(config.getNegativePattern());
            AppInitializer.sApplicationInfo.setCurrencyDecimalPoint(config.getDecimalPoint());
            AppInitializer.sApplicationInfo.setCurrencyViewPoint(config.getViewPoint());
            AppInitializer.sApplicationInfo.setCurrencyCutPoint(config.getCutPoint());
            AppInitializer.sApplicationInfo.setCurrencyGroupSeperator(config.getGroupSeperator());
            AppInitializer.sApplicationInfo.setCurrencyDecimalSeperator(config.getDecimalSeperator());
        }
    }

    /**
     * Null before the first accepted load, or an empty list on M18, ID and MY when none was
     * accepted.
     */
    public GroupDataList getCurrencyList() {
        return mCurrencyTitleList;
    }


    /**
     * Loads the exchange list. A non-empty result replaces mExchangeList and rebuilds every map
     * through createMap. A failed or empty load leaves the previous list and maps in place.
     */
    private void loadExchangeContents() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsCurrency3", "ContentsExchangeCurrency.json", ExchangeList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isSucceed, int flag, ContentsLoadData contentsData, T contentObj) {
                    if (isSucceed == true) {
                        ExchangeList exchangeList = (ExchangeList) contentObj;
                        if (exchangeList != null && exchangeList.size() > 0) {
                            mExchangeList = exchangeList;
                            createMap();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the listener-less load, but it answers the caller from getContents whether or not
     * the rates loaded.
     */
    private void loadExchangeContents(final ContentsLoadFinishedListener contentsLoadListener) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsCurrency3", "ContentsExchangeCurrency.json", ExchangeList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isSucceed, int flag, ContentsLoadData contentsData, T contentObj) {
                    if (isSucceed == true) {
                        ExchangeList exchangeList = (ExchangeList) contentObj;
                        if (exchangeList != null && exchangeList.size() > 0) {
                            mExchangeList = exchangeList;
                            createMap();
                        }
                    }

                    // Runs after createMap when rates did load, so the listener sees the rebuilt
                    // maps alongside the list.
                    if (contentsLoadListener != null) {
                        contentsLoadListener.onContentsLoaded(mCurrencyTitleList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the three title maps and refills qcoCurrencyMap. qcoCurrencyMap is not cleared
     * here, so its entries from earlier rebuilds stay until the same key is written again.
     * mExchangeList must be non-null for whichever loop runs. Outside QB, ID and MY,
     * mCurrencyTitleList must also be non-null.
     */
    public void createMap() {
        currencyMap.clear();
        currencyCodeMap.clear();
        currencyPositionMap.clear();
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // With QB the base of each rate pair is the price currency rather than a fixed code.
            String contentsExchangeCurrency = AppInitializer.sApplicationInfo.getPriceCurrency();
            if (mCurrencyTitleList != null) {
                String title = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();
                for (GroupDataList.GroupDataItem item : mCurrencyTitleList) {
                    // Example with price currency "USD" and title "SGD": key is "USD_SGD" for the
                    // first rate, key2 is "SGD_USD" for the second, and the QCO keys are "QCO_SGD"
                    // and "SGD_QCO".
                    String key = String.format("%s_%s", contentsExchangeCurrency, item.getTitle());
                    String key2 = String.format("%s_%s", item.getTitle(), contentsExchangeCurrency);
                    String keyQCO = String.format("QCO_%s", item.getTitle());
                    String keyToQCO = String.format("%s_QCO", item.getTitle());

                    // A rate that no entry matches stays 1, which leaves amounts unchanged.
                    float rate = 1;
                    float rate2 = 1;

                    float rateQCO = 1; //exchange -> targetCurrency
                    float rateQCO2 = 1; //targetCurrency -> exchange

                    // Scans the whole list for each title, and a later matching entry overwrites
                    // an earlier one. Price keys match case-sensitively and QCO keys
                    // case-insensitively.
                    for (ExchangeList.ExchangeItem exchangeItem : mExchangeList) {
                        if (key2.equals(exchangeItem.getExchangecode())) {
                            // Rate divided by source unit at 7 significant digits; for example,
                            // "1350" / "1000" gives 1.35. A zero source unit makes divide throw
                            // ArithmeticException.
                            rate2 = new BigDecimal(exchangeItem.getExchangeRateToString()).divide(new BigDecimal(exchangeItem.getSourceUnitToString()), MathContext.DECIMAL32).floatValue();
                        } else if (key.equals(exchangeItem.getExchangecode())) {
                            // Rate multiplied by target unit; for example, "0.74" × "1" gives
                            // 0.74.
                            rate = new BigDecimal(exchangeItem.getExchangeRateToString()).multiply(new BigDecimal(exchangeItem.getTargetUnitToString())).floatValue();
                        }

                        if (keyToQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                            rateQCO2 = new BigDecimal(exchangeItem.getExchangeRateToString()).divide(new BigDecimal(exchangeItem.getSourceUnitToString()), MathContext.DECIMAL32).floatValue();
                        } else if (keyQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                            rateQCO = new BigDecimal(exchangeItem.getExchangeRateToString()).multiply(new BigDecimal(exchangeItem.getTargetUnitToString())).floatValue();
                        }
                    }
                    Pair<Float, Float> pair = Pair.create(rate, rate2);
                    currencyMap.put(item.getTitle(), pair);
                    currencyCodeMap.put(item.getTitle(), item.getUnitCode());
                    currencyPositionMap.put(item.getTitle(), item.getCurrencyPosition());
                    // Stored as the float's string form, such as "0.74". Later readers get text,
                    // not numbers.
                    qcoCurrencyMap.put(item.getTitle(), Pair.create(String.valueOf(rateQCO), String.valueOf(rateQCO2)));

                }
                // 브라우즈, 상세페이지 통화 설정 로케일에 있는 텍스트로 변경
                setDefaultCurrencyByLanguage();

                // If the chosen exchange currency is not in the rebuilt map, the default currency
                // is reset before the rates are read below. This order means the rates stored in
                // preferences follow the reset code only when the title variable is read again;
                // title is read again after the reset.
                boolean isChanged = !currencyMap.containsKey(AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
                // 만약 현재 통화 유형이 설정되어 있는 통화와 다르면 통화를 재 설정
                if (isChanged) {
                    CommApplicationUtils.setDefaultCurrency(CommApplication.sAppContext);
                    // Web views are told the exchange code as it stands after the reset.
                    CommWebViewHolder.executeChangeCurrencyQube(AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
                    title = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();
                }

                float currencyExchangeRate = 1.0f;
                float currencyExchangeRateToUSD = 1.0f;
                // A title missing from the map keeps both rates at 1, as happens when even the
                // reset code is not among the list titles.
                if (currencyMap.get(title) != null) {
                    currencyExchangeRate = currencyMap.get(title).first;
                    currencyExchangeRateToUSD = currencyMap.get(title).second;
                }

                // RateToQCO
                Pair<String, String> pair = qcoCurrencyMap.get(title);
                String currencyExchangeRateUSDToQCOString = "1";
                String currencyExchangeRateQCOToUSDString = "1";
                // The pair is taken crosswise: the UsdToQco preference gets the title_QCO rate and
                // the QcoToUsd preference gets the QCO_title rate.
                if (pair != null) {
                    currencyExchangeRateUSDToQCOString = pair.second;
                    currencyExchangeRateQCOToUSDString = pair.first;
                }

                // All four strings are written on every rebuild, even when the selected currency
                // did not change.
                PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateString", String.valueOf(currencyExchangeRate));
                PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateToUSDString", String.valueOf(currencyExchangeRateToUSD));

                PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateUSDToQCOString", currencyExchangeRateUSDToQCOString);
                PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateQCOToUSDString", currencyExchangeRateQCOToUSDString);
                // Fired only after the preferences are written, so the listener reads the new
                // rates.
                if (isChanged && mListener != null) {
                    mListener.onCurrencyChanged();
                }
            }
        } else {
            // ID and MY fill only the QCO pair for the user's currency code and never add to
            // currencyMap. So isChanged below is true on every rebuild for them, and a registered
            // listener is notified each time, while the default-currency reset is skipped.
            if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY)) {
                String code = AppInitializer.sApplicationInfo.getCurrencyCode();
                String keyQCO = String.format("QCO_%s", code);
                String keyToQCO = String.format("%s_QCO", code);

                float rateQCO = 1; //exchange -> targetCurrency
                float rateQCO2 = 1; //targetCurrency -> exchange
                for (ExchangeList.ExchangeItem exchangeItem : mExchangeList) {
                    if (keyToQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                        rateQCO2 = new BigDecimal(exchangeItem.getExchangeRateToString()).divide(new BigDecimal(exchangeItem.getSourceUnitToString()), MathContext.DECIMAL32).floatValue();
                    } else if (keyQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                        rateQCO = new BigDecimal(exchangeItem.getExchangeRateToString()).multiply(new BigDecimal(exchangeItem.getTargetUnitToString())).floatValue();
                    }
                }
                qcoCurrencyMap.put(code, Pair.create(String.valueOf(rateQCO), String.valueOf(rateQCO2)));

            } else {
                // The base is SGD when SG is served, otherwise USD. It is chosen inside the loop
                // but does not vary between items.
                String contentsExchangeCurrency;
                for (GroupDataList.GroupDataItem item : mCurrencyTitleList) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        contentsExchangeCurrency = "SGD";
                    } else {
                        contentsExchangeCurrency = "USD";
                    }

                    String key = String.format("%s_%s", contentsExchangeCurrency, item.getTitle());
                    String key2 = String.format("%s_%s", item.getTitle(), contentsExchangeCurrency);
                    String keyQCO = String.format("QCO_%s", item.getTitle());
                    String keyToQCO = String.format("%s_QCO", item.getTitle());

                    float rate = 1;
                    float rate2 = 1;

                    float rateQCO = 1; //exchange -> targetCurrency
                    float rateQCO2 = 1; //targetCurrency -> exchange

                    for (ExchangeList.ExchangeItem exchangeItem : mExchangeList) {
                        if (key2.equals(exchangeItem.getExchangecode())) {
                            // Unlike the QB branch, this rounds to 4 decimal places HALF_EVEN; for
                            // example, 1 / 3 gives 0.3333 and 1350 / 1000 gives 1.3500.
                            rate2 = new BigDecimal(exchangeItem.getExchangeRateToString()).divide(new BigDecimal(exchangeItem.getSourceUnitToString()), 4, RoundingMode.HALF_EVEN).floatValue();
                        } else if (key.equals(exchangeItem.getExchangecode())) {
                            rate = new BigDecimal(exchangeItem.getExchangeRateToString()).multiply(new BigDecimal(exchangeItem.getTargetUnitToString())).floatValue();
                        }

                        if (keyToQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                            rateQCO2 = new BigDecimal(exchangeItem.getExchangeRateToString()).divide(new BigDecimal(exchangeItem.getSourceUnitToString()), MathContext.DECIMAL32).floatValue();
                        } else if (keyQCO.equalsIgnoreCase(exchangeItem.getExchangecode())) {
                            rateQCO = new BigDecimal(exchangeItem.getExchangeRateToString()).multiply(new BigDecimal(exchangeItem.getTargetUnitToString())).floatValue();
                        }
                    }
                    Pair<Float, Float> pair = Pair.create(rate, rate2);
                    currencyMap.put(item.getTitle(), pair);
                    currencyCodeMap.put(item.getTitle(), item.getUnitCode());
                    currencyPositionMap.put(item.getTitle(), item.getCurrencyPosition());
                    qcoCurrencyMap.put(item.getTitle(), Pair.create(String.valueOf(rateQCO), String.valueOf(rateQCO2)));
                }
            }

            // On M18 an empty list leaves currencyMap empty, so this is true there as well.
            boolean isChanged = !currencyMap.containsKey(AppInitializer.sApplicationInfo.getCurrencyCode());

            if (!ServiceNationType.containsTargetNation(ServiceNationType.M18, ServiceNationType.ID, ServiceNationType.MY)) {
                // 현재 통화 유형이 설정되어 있는 통화와 다르면 통화를 재 설정 (M18, ID, MY 통화설정 로케일 비적용)
                if (isChanged) {
                    CommApplicationUtils.setDefaultCurrency(CommApplication.sAppContext);
                    CommWebViewHolder.executeChangeCurrency(AppInitializer.sApplicationInfo.getCurrencyCode());
                }
            }

            // Only US and SG take rates from currencyMap. All other nations store 1 for both.
            String code = AppInitializer.sApplicationInfo.getCurrencyCode();
            float currencyExchangeRate = 1.0f;
            float currencyExchangeRateToUSD = 1.0f;
            if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG) && currencyMap.get(code) != null) {
                //북미, 싱가폴만 환율을 계산한다.
                currencyExchangeRate = currencyMap.get(code).first;
                currencyExchangeRateToUSD = currencyMap.get(code).second;
            }

            // RateToQCO
            Pair<String, String> pair = qcoCurrencyMap.get(code);
            // For ID and MY the pair was just stored under this same code. Elsewhere it exists
            // only when the code is a list title or was stored by an earlier rebuild.
            String currencyExchangeRateUSDToQCOString = "1";
            String currencyExchangeRateQCOToUSDString = "1";
            if (pair != null) {
                currencyExchangeRateUSDToQCOString = pair.second;
                currencyExchangeRateQCOToUSDString = pair.first;
            }
            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateString", String.valueOf(currencyExchangeRate));
            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateToUSDString", String.valueOf(currencyExchangeRateToUSD));

            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateUSDToQCOString", currencyExchangeRateUSDToQCOString);
            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateQCOToUSDString", currencyExchangeRateQCOToUSDString);
            // Notified after the four preferences are written, as in the QB branch.
            if (isChanged && mListener != null) {
                mListener.onCurrencyChanged();
            }
        }
    }


    /**
     * Finds the entry for source_target and returns rate × (target unit / source unit) as text.
     * For example, rate "1.2" with target unit 100 and source unit 1 gives "120.0". The unit
     * division is exact BigDecimal division, which throws ArithmeticException when the quotient
     * does not terminate, as with 1 / 3. No matching entry gives "1.0". With no list at all, the
     * stored preference is returned instead.
     */
    public String getExchangeRateForTargetCurrency(String sourceCurrencyCode, String targetCurrencyCode) {
        String key = String.format("%s_%s", sourceCurrencyCode, targetCurrencyCode);
        float result = 1.0f;

        if (mExchangeList == null) {
            try {
                // Synchronous fallback load. It fills mExchangeList without calling createMap, so
                // the maps stay as they were.
                mExchangeList = ContentsManager.getInstance().getJsonObject("ContentsCurrency3", "ContentsExchangeCurrency.json", ExchangeList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mExchangeList != null && mExchangeList.size() > 0) {
            for (ExchangeList.ExchangeItem item : mExchangeList) {
                if (key.equals(item.getExchangecode())) {
                    result = new BigDecimal(item.getExchangeRateToString()).multiply(new BigDecimal(item.getTargetUnitToString()).divide(new BigDecimal(item.getSourceUnitToString()))).floatValue();
                    break;
                }
            }

            return String.valueOf(result);
        } else {
            return PreferenceManager.getInstance(CommApplication.sAppContext).getCurrencyExchangeRate();
        }
    }

    /**
     * Uses the user's currency code and falls back to the exchange currency code only when that
     * code is null. An empty code is still used.
     */
    public String getExchangeRateForTargetCurrency(String sourceCurrencyCode) {
        //기본적으로는 User가 선택한 통화의 값이지만, 혹시 해당 로직을 실행하는데 선택된 통화가 없으면 아래와 같이 Default 통화를 사용한다.
        String targetCurrencyCode = AppInitializer.sApplicationInfo.getCurrencyCode() != null ? AppInitializer.sApplicationInfo.getCurrencyCode() : AppInitializer.sApplicationInfo.getExchangeCurrencyCode();
        return getExchangeRateForTargetCurrency(sourceCurrencyCode, targetCurrencyCode);
    }

    /**
     * Case-insensitive lookup of the float rate times the target unit. It returns 0, not 1, both
     * when nothing matches and when the list is not loaded. It never loads the list itself.
     */
    public float getExchangeRateForQuubeItem(String itemGroupCurrencyCode, String targetCode) {
        float result = 0.0f;

        if (mExchangeList != null && mExchangeList.size() > 0) {
            String key = String.format("%s_%s", itemGroupCurrencyCode, targetCode);
            for (ExchangeList.ExchangeItem item : mExchangeList) {
                if (key.equalsIgnoreCase(item.getExchangecode())) {
                    result = item.getExchangeRate() * item.getTargetUnit();
                    break;
                }
            }
            return result;
        } else {
            return 0.0F;
        }
    }

    /**
     * Acts only until the first language setting has been recorded: it resets the default
     * currency, records the setting so it does not repeat, and pushes the exchange code to web
     * views. createMap calls it before testing isChanged, so a reset here can keep that test
     * false.
     */
    public static void setDefaultCurrencyByLanguage() {
        if (PreferenceManager.getInstance(CommApplication.sAppContext).isFirstSetLanguage() == true) {
            CommApplicationUtils.setDefaultCurrency(CommApplication.sAppContext);
            PreferenceManager.getInstance(CommApplication.sAppContext).appFirstSettedLanguage();
            CommWebViewHolder.executeChangeCurrencyQube(AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
        }
    }


    /**
     * A cached non-empty list is returned synchronously. Otherwise the listener is answered from
     * the load callbacks. listener must be non-null on the cached path because it is called
     * directly.
     */
    public void getContents(final ContentsLoadFinishedListener listener) {
        if (mCurrencyTitleList != null && mCurrencyTitleList.size() > 0) {
            listener.onContentsLoaded(mCurrencyTitleList);
        } else {
            loadCurrencyContents(listener);
        }
    }


    /**
     * Returns the loaded configs. If none are loaded yet, it builds this built-in list once and
     * stores it in the same field, where a later successful config load replaces it. The built-in
     * list includes "-HUB" entries for SGD and IDR, so the hub preference in getCurrencyConfig
     * still applies to it.
     */
    public CurrencyConfig[] getCurrencyConfigList() {
        if (mCurrencyConfigList == null) {
            ArrayList<CurrencyConfig> list = new ArrayList<>();
            list.add(new CurrencyConfig("SGD", "S$", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("SGD-HUB", "S$", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("JPY", "円", "n$", "-n$", "0", "0", ",", ""));
            list.add(new CurrencyConfig("MYR", "RM", "$ n", "-$ n", "2", "2", ",", ""));
            list.add(new CurrencyConfig("IDR", "", "$n", "-$n", "0", "-2", ".", ""));
            list.add(new CurrencyConfig("IDR-HUB", "Rp", "$n", "-$n", "0", "-2", ".", ""));
            list.add(new CurrencyConfig("KRW", "원", "n$", "-n$", "0", "-1", ",", ""));
            list.add(new CurrencyConfig("USD", "US$", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("CNY", "元", "n$", "-n$", "2", "2", ",", "."));
            list.add(new CurrencyConfig("HKD", "HK$", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("PHP", "P", "$n", "-$n", "2", "0", ",", "."));
            list.add(new CurrencyConfig("ETH", "ETH", "n$", "-n$", "5", "5", ",", "."));
            list.add(new CurrencyConfig("QCO", "∯", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("THB", "฿", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("GBP", "£", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("RUB", "₽", "n$", "-n$", "2", "2", " ", ","));
            list.add(new CurrencyConfig("EUR", "€", "$ n", "-$ n", "2", "2", ".", ","));
            list.add(new CurrencyConfig("VND", "₫", "n$", "-n$", "0", "-2", ".", ""));
            list.add(new CurrencyConfig("AUD", "AU$", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("INR", "₹", "$n", "-$n", "2", "2", ",", "."));
            list.add(new CurrencyConfig("TWD", "NT$", "$n", "-$n", "0", "0", ",", ""));
            list.add(new CurrencyConfig("AED", "د.إ", "n $", "-n $", "2", "2", "", "."));
            mCurrencyConfigList = list.toArray(new CurrencyConfig[list.size()]);
        }
        return mCurrencyConfigList;
    }

    /**
     * Returns the live map. createMap clears and refills it in place, so a caller holding it sees
     * each rebuild.
     */
    public HashMap<String, Pair<Float, Float>> getCurrencyMap() {
        return currencyMap;
    }

    /**
     * Live map, cleared and refilled by createMap.
     */
    public HashMap<String, String> getCurrencyCodeMap() {
        return currencyCodeMap;
    }

    /**
     * Live map, cleared and refilled by createMap.
     */
    public HashMap<String, String> getCurrencyPositionMap() {
        return currencyPositionMap;
    }

    /**
     * Live map. Unlike the other three, it is never cleared, only overwritten per key.
     */
    public HashMap<String, Pair<String, String>> getQCOCurrencyMap() {
        return qcoCurrencyMap;
    }


    /**
     * Answered by getContents and the private load variants. The list passed in may be null when
     * nothing has loaded.
     */
    public interface ContentsLoadFinishedListener {
        void onContentsLoaded(GroupDataList currencyList);
    }

    /**
     * Registered through setContentsLoadListener and called only after the no-argument load
     * accepts a new version.
     */
    public interface ContentsLoadListener {
        void onContentsLoaded();
    }
}
