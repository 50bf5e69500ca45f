/*
 * Declares the per-nation settings an app build needs: API keys, site and API URLs, app identity,
 * a Facebook app id and display rules for three currency groups (plain, Exchange and QCO). Both
 * factories ignore the nation argument and always yield AppResourceInfoDataIN. Most values come
 * from subclasses through the abstract getters and setters. The base class implements the
 * cut-point accessors, but only the plain currency cut point is stored; the Exchange, QCO and
 * QCOCutPoint variants return an empty string and their setters discard the value.
 */
package net.sytador.common.jsonentity;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.ContentsAppResource;

//국가별로 달라지는 앱정보 상수들
public abstract class AppResourceInfoData extends ContentsAppResource {

    /**
     * nationType is not read, and each call builds a new AppResourceInfoDataIN, so callers that
     * need one shared instance must keep the result themselves.
     */
    public static AppResourceInfoData init(ServiceNationType nationType) {
        return new AppResourceInfoDataIN();
    }

    /**
     * Returns the same class that init instantiates, again whatever nationType is given.
     */
    public static Class get(ServiceNationType nationType) {
        return AppResourceInfoDataIN.class;
    }

    public abstract String getRealApiKey();

    public abstract String getTestApiKey();

    public abstract String getContentsSiteCode();

    public abstract String getDeviceType();

    public abstract String getWebSiteUrl();

    public abstract String getAppName();

    public abstract String getOpenApiUrl(); //open api url

    public abstract String getSytadorAppCode();

    public abstract String getFlierApiUrl(); //flier api url

    public abstract String getLiveCastApiUrl();

    public abstract String getLoginUrl();


    /**
     * 통화 공통설정값
     * */
    public abstract String getCurrency();

    public abstract String getExchangeCurrency();

    public abstract String getQCOCurrency();

    public abstract String getCurrencyCode();

    public abstract String getExchangeCurrencyCode();

    public abstract String getQCOCurrencyCode();

    public abstract String getCurrencyPositivePattern();

    public abstract String getExchangeCurrencyPositivePattern();

    public abstract String getQCOCurrencyPositivePattern();

    public abstract String getCurrencyNegativePattern();

    public abstract String getExchangeCurrencyNegativePattern();

    public abstract String getQCOCurrencyNegativePattern();

    public abstract String getCurrencyGroupSeperator();

    public abstract String getExchangeCurrencyGroupSeperator();

    public abstract String getQCOCurrencyGroupSeperator();

    public abstract String getCurrencyDecimalSeperator();

    public abstract String getExchangeCurrencyDecimalSeperator();

    public abstract String getQCOCurrencyDecimalSeperator();

    public abstract String getCurrencyDecimalPoint();

    public abstract String getExchangeCurrencyDecimalPoint();

    public abstract String getQCOCurrencyDecimalPoint();

    public abstract String getCurrencyViewPoint();

    public abstract String getExchangeCurrencyViewPoint();

    public abstract String getQCOCurrencyViewPoint();


    public abstract String getDefaultCurrencyCode();


    /**
     * facebook code
     * */
    public abstract String getFacebookAppID();

    /**
     * The cut point is stored in preferences under "currentCurrencyCutPoint" and defaults to "2"
     * when nothing has been saved yet.
     */
    public String getCurrencyCutPoint() {return PreferenceManager.getInstance(CommApplication.sAppContext).getString("currentCurrencyCutPoint", "2"); }

    /**
     * Nothing is stored for this cut point, so it reads as an empty string even after
     * setExchangeCurrencyCutPoint is called.
     */
    public String getExchangeCurrencyCutPoint() { return ""; }

    public String getQCOCurrencyCutPoint() { return ""; }

    public String getQCOCutPoint() { return ""; }

    /**
     * Writes under the same key that getCurrencyCutPoint reads, so saving "0" makes the next read
     * return "0" instead of the default "2". The value is kept through PreferenceManager, not in a
     * field of this object.
     */
    public void setCurrencyCutPoint(String value) {
        PreferenceManager pRef = PreferenceManager.getInstance(CommApplication.sAppContext);
        pRef.putString("currentCurrencyCutPoint", value);
    }

    /**
     * Discards the value; the Exchange and QCO cut-point setters here leave their getters
     * returning an empty string.
     */
    public void setExchangeCurrencyCutPoint(String value) { }

    public void setQCOCurrencyCutPoint(String value) { }

    public void setQCOCutPoint(String value) { }

    public abstract String getAffiliateCd();

    /**
     * The app number is fixed in the base class rather than declared abstract per nation; a
     * subclass can still override it.
     */
    public String getAppNo() {return "166";}

    public abstract String getApiKey();

    public abstract void setCurrency(String value) ;

    public abstract void setCurrencyCode(String value) ;

    public abstract void setCurrencyPositivePattern(String value) ;

    public abstract void setExchangeCurrency(String value) ;

    public abstract void setExchangeCurrencyCode(String value) ;

    public abstract void setExchangeCurrencyPositivePattern(String value) ;

    public abstract void setQCOCurrency(String value);

    public abstract void setQCOCurrencyPositivePattern(String value);

    public abstract void setCurrencyNegativePattern(String value) ;

    public abstract void setExchangeCurrencyNegativePattern(String value) ;

    public abstract void setQCOCurrencyNegativePattern(String value) ;

    public abstract void setCurrencyGroupSeperator(String value) ;

    public abstract void setExchangeCurrencyGroupSeperator(String value) ;

    public abstract void setQCOCurrencyGroupSeperator(String value) ;

    public abstract void setCurrencyDecimalSeperator(String value) ;

    public abstract void setExchangeCurrencyDecimalSeperator(String value) ;

    public abstract void setQCOCurrencyDecimalSeperator(String value) ;

    public abstract void setCurrencyDecimalPoint(String value) ;

    public abstract void setExchangeCurrencyDecimalPoint(String value) ;

    public abstract void setQCOCurrencyDecimalPoint(String value) ;

    public abstract void setCurrencyViewPoint(String value) ;

    public abstract void setExchangeCurrencyViewPoint(String value) ;

    public abstract void setQCOCurrencyViewPoint(String value) ;

    public abstract void setCurrentJaehuId(String value);

    /**
     * Only the app name and Sytador app code are included; keys and URLs are left out of the text.
     */
    @Override
    public String toString() {
        // Each entry is a bracketed label, a newline, the value and a blank line; a null app name
        // prints as "null".
        StringBuilder information = new StringBuilder();
        information.append("[AppName]:\n" + getAppName() + "\n\n");
        information.append("[SytadorAppCode]:\n" + getSytadorAppCode() + "\n\n");
        return information.toString();
    }

}
