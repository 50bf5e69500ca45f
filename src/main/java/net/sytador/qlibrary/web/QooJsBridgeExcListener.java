package net.sytador.qlibrary.web;

/**
 * Calls the bridge exposes to page scripts. Parameters named callback or callbackFunc carry the
 * name of a script function that receives the result.
 */
public interface QooJsBridgeExcListener {

    void vibrateDevice(int millis);

    void requestIMEI(String callbackFunc);

    void print(String printContents);

    void mobilePrint(String printContents);

    void onRegisterComplete(String returnValue);

    void keepWebViewTimer();
    
    void onSignInComplete(String returnValue);
    
    void signOut();

    void setLocalPushMessage(String openURL);

    void scanCreditCardInfo(String callback);

    void existsQCoinPassword(String callback, String isFromPassword);

    void saveAuthInfoWithoutBiometric(String key, String value, String callback);

    void getAuthInfoWithoutBiometric(String key, String callback);

    void deleteAuthInfoWithoutBiometric(String valueKey, String callback);

    void saveQCoinPassword(String savedState, String uid, String callback);

    void loadQCoinPassword(String savedState, String callback);

    void openQCoinWalletSettingPage(String openSelectorKey, String openASMenu);

    void excuteRedeemNFC();

    void speechToText(String callbackFunc);

    void setListViewChangeButton(String pageName, String pageType);

    void showListViewChangeButton(boolean isShow);

    void showReviewListChangeButton(boolean isShow);

    void setReviewListChangeButton(String switchWord, String pageType);

    void loginWithQoo10App();

    void setAppHeaderToolbarHidden(String hidden);

    void setEnablePageScroll(String enableScroll);

    void saveImageFile(String filePath);

    void setNavigationType(String type);

    void sendCriteoTransactionInfo(String orderNumber, String productList);

    void requestBiometricsLogin(String pageName, String sessionInfo);

    void getBiometricAuthConfig(String biometricType, String callbackFunc);

    void requestBiometricAuth(String sessionInfo, String pageName);

    void saveBiometricsDataForLogin(String bioType, String loginInfo, String encKey);

    void getBiometricsDataForLogin(String callbackFunc);

    void deleteBiometricsDataForLogin(String biometricType, String callbackFunc);

    void deleteBiometricConfig(String biometricType, String callbackFunc);

    void updateGenderInfoForMember(String callback);

    void updateUserAdultInfo(String gender);

    void sendCriteoProductInfo(String goodsCode, double salePrice);

    void setLocationRequestSettings(String updateInterval, String distance, String accuracy);

    void checkInstalledApps(String packages, String callbackFunc);

    void checkEnableSamsungPay(String callFunc);

    void requestSamsungInAppPay(String sInfo);

    void sendproductionInfoToLinePay(String orderNumber);

    void sendRedeemResultByNFC(String orderNumber, String pinNoList, String result);

    void requestNETSPayInApp(String orderNumber);

    void checkFundAvailabilityNetsClick(String appName, String callbackFunc);

    void registrationNetsClick(String appName, String callbackFunc);

    void debitNetsClick(String appName, String data);

    void serverResponseNetsClick(String trustBadge, String data);

    void deregistrationNetsClick(String activity);

    void getRegistrationInfoNetsClick(String callback);

    void requestWxPay(String payInfo);

    void isAppLogin(String callbackFunc);

    void initiateSamsungPassAuthService(String callback);

    void checkEnableSamsungPass(String callback);

    void openSingpassAuth(String callback);

    void getTotalAuthConfig(String callback);

    void showTitle(boolean isShowed);

    void uploadReviewImage();

    void uploadReviewImage(String width, String height, String callbackFunc);

    void uploadReviewImage(String width, String height, String callbackFunc, int limitCount, String postUrl);

    void uploadReviewImage(String width, String height, String callbackFunc, String postUrl);

    void uploadCropImage();

    void uploadCropImage(String width, String height, String callbackFunc);

    void uploadCropImage(String width, String height, String callbackFunc, String postUrl);

    void uploadCropImage(String width, String height, String callbackFunc, int limitCount, String postUrl);

    void getLocationWithCallback(String callback);

    void notifyLoginDataChanged();

    void setIsLogin(boolean isLogin);

    void isWXAppInstalled(String callbackFunc);

    void getBiometricTotalConfig(String callback);

    void goodsInfoResult(String result);

    void shareLink(String title, String url);

    void showScrollTopButton(boolean isShow);

    void showSelectAllButton(boolean isShow, String allSelect);

    void moveQStyleThemeSlot(String themeStatus);

    void sendPurchaseInfoToTune(String purchaseInfo);

    void saveBiometricInfo(String sessionInfo, String callback, String a, String b);

    void requestStoreReview();

    void sendEQS(String purchaseInfo);

    void sendPurchaseConversionForGoogleAds(String purchaseInfo);

    void sendPurchaseRemarketingForGoogleAds(String Ids, String purchaseInfo);

    void shareImageFile(String imagePath);

    void showOrderButton(String title, String descKey, String isShowPopup);

    void showTopButton(boolean isShow);

    void showTodaysButton(boolean isShow);

    void showTodayDealsButton(boolean isShow);

    void showTimeSaleButton(boolean isShow);

    void showTodaysViewList();

    void hideTodaysViewList();

    void syncTodaysViewGoodsList(String todayItems);

    void showTodaysButton(boolean isShow, int count);

    void setDoNotShowAgainEventPopupHour(int hour);

    void addTodaysViewSpecial(String specialCode);

    void addWishItemList(String goodsCode);

    void addWishItemList(String specialCode, String urlDomainURL, String logo, String optional);

    void removeWishItemList(String specialCode, String urlDomainURL);

    void addFavoriteSpecialList(String specialCode);

    void removeFavoriteSpecialList(String specialCode);

    void initCharityBadgeYN(String cgYN);

    void setSelectedOption(int cartType, String mode, boolean price);

    void showQsquareMngButton(boolean isShow);

    void openQsquareItem(String goodsCode, String goodsName, String goodsImageUrl, String price, String sellerCode, String sellerName, String hashTag, String hideAccountYN, String templeteNo);

    void openQsquareMultiItem(String items);

    void openBrandClub(String cgYN);

    void closeAndAction(String additionParam);

    void setSelectedInventoryOption(String optionName);

    void setExtensionNumber(String param);

    void getLocation();

    void openEticketList();

    void openEticketDetail(String group);

    void getHtml(String location);

    void openLiveCastWatchView(String scheduleId);

    void initBrandTitle(String brandName);

    void initQspecialTitle(String title);

    void startImageSearch(String url, String baseWidth, String baseHeight, String param, String searchType);

    void startImageSearch(String url, String baseWidth, String baseHeight, String param, String searchType, String callbackFunc);

    void logout();

    boolean checkInstallQtalk();

    void initRightButton(String extensionName, String param);

    void initTitle(String applicationPrefix);

    void initTitle(String applicationPrefix, float extensionNumber, boolean param);

    void initTitle(String applicationPrefix, boolean param);

    void initTitle(String applicationPrefix, float extensionNumber, boolean param, String locationName);

    void initLiveTalkType(String param);

    void loginWithWeixin(String callback);

    void setDeliveryLocation(String addressCode, String callbackFunc);

    void initFellowingYN(String follow);

    void closeEventPopupHour(int param);

    void setOpenAffiliateCode(String pageData);

    void setOpenAffiliateCode(String pageData, String token);
    
    void initLeftButton(String root, String go_to_back);

    void setEnableBackButton(boolean param);

    void sendPushToken(String token);

    void onJavascriptError(String message);

    void openDeliveryConfirmPage(String address);

    void getInventoryInfo(String goodsCode);

    void showRightButton(boolean extensionName);

    void moveTab(int param, String creator);

    void showAppSetting();

    void showLeftButton(boolean extensionName);

    void showPremiumReviewImages(String json, String currentCode);

    void copyClipboard(String param);

    void showOrderButton(String tokenName, String applicationPrefix);

    void setAbleSwipeRefresh(boolean param);

    void hideOptionView();

    void showAppAlert(String where_to_go, String totalContents, String callbackFunc);

    void showOptionView();

    void openPopupWebView(String param, String openURL, String text);

    void openPopup(String param, String openURL, String text);

    void autoCompleteSearchKeyword(boolean param);

    void showShareDialog(String param, String pageName, String shareURL);

    void execApp(String param);

    void openTab(String openURL, String tabSTR);

    void goPlayStoreDetail(String packageName);

    void goPlayStoreSearch(String appName);

    void addCartCnt(int cnt);

    void addWishItemList(String myShoppingData, String brandName);

    void openOptionView();

    void changeCurrency(String param);

    void changeMyLanguage(String currentLang);

    void resetCartCnt(int cartCnt);

    void closeOptionView();

    void pushPage(String url);

    void searchKeyword(String searchKeyword);

    void clearContents();

    void loginWithApp(String appId);

    void changeSvcNationSetting(String svcNationCode);

    void showSelectNationDialog();

    void procOpenerFunc(String promoTermId, String unitPrice, String quantity, String payToken, String promoURL);

    void changeWebSettingsForKcp(boolean param);

    void clearSearchKeyword();

    void changeUserAgent(String packageName, String locationName, String fragmentName);

    void facebookLogin();

    void googleLogin();

    void setIsAbleRefresh(boolean param);

    void resetFoodBasketCnt(int cartCnt);

    void addFoodBasketCnt(int cnt);

    void goHome();

    void shareSns(String param, String requestData, String param1);

    void showSpecialMoreDialog(int count);

    void applySetting(final String versionVal, final String pageName, final String requestData, final String callbackFunc);

    void canOpenScanner(String callbackFunc);

    void close();

    /**
     * Among these methods only getIframeId and checkInstallQtalk return a value to the caller.
     */
    String getIframeId();

    void changeGender(final String param);

    void appPayResult(int resultCode, String resultMessage, String data);

    void executeScan();

    void notifyTodaysViewDataChanged();

    void readyDocument();

    void resetLogin();

    void saveLoginKeyValue(String loginKeyValue);

    void saveLoginKeyValue(String loginKeyValue, boolean isAutoLogin);

    void saveLoginKeyValue(String loginKeyValue, boolean isAutoLogin, String callbackFunc);

    void setCurrentAffiliatecode(String affiliateCode);

    void setWebHistoryBackFunction(String backFunction);

    void syncFollowTweet();

    void syncMultiOption();

    void syncTodaysView(String todayItems);

    void uploadMediaData(String mediaType, String postUrl, int limitCount, String callbackFunc);
}
