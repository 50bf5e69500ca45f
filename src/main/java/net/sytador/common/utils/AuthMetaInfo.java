/*
 * Holds per-request authentication metadata, namely service user ID, event ID, business code,
 * authenticator type and extra data, as plain fields behind package-private accessors, plus static
 * app ID and app version constants. The constructor and all instance accessors are
 * package-private, so only code in this package can create and fill one.
 */
package net.sytador.common.utils;

public class AuthMetaInfo {

    //앱인증 설정해야하는 항목
    private static final String APP_ID           = "YOUR_APP_ID";
    private static final String APP_VERSION      = "3.8.8";

    //기타 정보. 
    private String mSvcUserID; 
    private String mBizCode;
    private String mAdditionalData;
    private String mAuthenticatorType;
    private String mSvcEventID;
    
    /**
     * Static, so readable without an instance.
     */
    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }

    String getSvcUserID() {
        return mSvcUserID;
    }

    void setSvcUserID(String svcUserID) {
        mSvcUserID = svcUserID;
    }

    String getSvcEventID() {
        return mSvcEventID;
    }

    void setSvcEventID(String svcEventID) {
        mSvcEventID = svcEventID;
    }

    void setBizCode(String bizCode){
        mBizCode = bizCode;
    }

    String getBizCode() {
        return mBizCode;
    }

    void setAdditionalData(String additionalData) {
        mAdditionalData = additionalData;
    }

    String getAdditionalData() {
        return mAdditionalData;
    }

    void setAuthenticatorType(String aType){
        mAuthenticatorType = aType;
    }

    String getAuthenticatorType(){
        return mAuthenticatorType;
    }

    /**
     * Fields start as null until their setters run.
     */
    AuthMetaInfo(){       
    }
    
}
